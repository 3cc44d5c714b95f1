// Stand-in for the library object a merged provider builds around a ResourceHolder.
package adapters;

public class ResourceAdapter {
    public final ResourceHolder holder;

    public ResourceAdapter(ResourceHolder holder) {
        this.holder = holder;
    }
}
