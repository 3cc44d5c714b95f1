// Stand-in for the R8-renamed ProcessLifecycleOwner: a started count, b resumed count, c paused mark, j stop-sent mark, l its registry.
package androidx.lifecycle;

public class I_2 implements LifecycleOwner {
    public int a;
    public int b;
    public boolean c = true;
    public boolean j = true;
    public final w_2 l = new w_2(this);

    @Override
    public Lifecycle getLifecycle() {
        return l;
    }
}
