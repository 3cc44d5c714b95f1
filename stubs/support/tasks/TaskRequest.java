// Stand-in for AndroidX core's FontRequest (provider authority, package and query), as support.tasks.SupportCallable passes it.
package support.tasks;

public final class TaskRequest {
    public final String providerAuthority;
    public final String providerPackage;
    public final String query;

    public TaskRequest(String providerAuthority, String providerPackage, String query) {
        this.providerAuthority = providerAuthority;
        this.providerPackage = providerPackage;
        this.query = query;
    }
}
