// Stand-in for the library value a merged provider wraps into a ResourceAdapter.
package adapters;

public class ResourceHolder {
}
