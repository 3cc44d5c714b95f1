// Stand-in for the value that the one-provider Dagger factory in ResourceWrapper's default get() reads from its provider and wraps into a ResourceAdapter; which library class it is the tree does not tell (nothing builds that ResourceWrapper type).
package adapters;

public class ResourceHolder {
}
