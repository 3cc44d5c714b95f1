// Stand-in for Firebase Crashlytics' BreadcrumbHandler (the core's log method), as the breadcrumb receiver hands events to it.
package crash;

public class BreadcrumbHandler {
    public final CrashCore core;

    public BreadcrumbHandler(CrashCore core) {
        this.core = core;
    }
}
