// Stand-in for the class that a one-provider Dagger factory, merged by R8 into ResourceWrapper's default get(), builds from its provider's value; which library class it is the tree does not tell (nothing builds that ResourceWrapper type or reads what it gives).
package adapters;

public class ResourceAdapter {
    public final ResourceHolder holder;

    public ResourceAdapter(ResourceHolder holder) {
        this.holder = holder;
    }
}
