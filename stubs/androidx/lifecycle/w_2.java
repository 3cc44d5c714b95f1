// Stand-in for the R8-renamed LifecycleRegistry: e(event) handles a lifecycle event.
package androidx.lifecycle;

public class w_2 extends LifecycleRegistry {
    public w_2(LifecycleOwner owner) {
        super(owner);
    }

    public void e(Lifecycle.Event event) {
        handleLifecycleEvent(event);
    }
}
