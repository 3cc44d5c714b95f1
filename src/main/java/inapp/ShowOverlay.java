/*
 * Holds one listener, state and in-app data fixed at construction and delivers them when run.
 */
package inapp;

import app.callbacks.InAppLifecycleListener;
import app.inapp.types.LifecycleType;
import app.inapp3.InAppData;

/**
 * Tells one lifecycle listener, on the main thread, that an in-app was shown or dismissed.
 */
public final class ShowOverlay implements Runnable {
    public final Object listener;
    public final LifecycleType state;
    public final InAppData data;

    public ShowOverlay(Object listener, LifecycleType state, InAppData data) {
        this.listener = listener;
        this.state = state;
        this.data = data;
    }

    @Override
    public void run() {
        // The listener is typed Object, so anything other than an InAppLifecycleListener is
        // ignored.
        if (!(listener instanceof InAppLifecycleListener)) {
            return;
        }
        // Every state other than SHOWN is reported as a dismissal.
        if (state == LifecycleType.SHOWN) {
            ((InAppLifecycleListener) listener).onShown(data);
        } else {
            ((InAppLifecycleListener) listener).onDismiss(data);
        }
    }
}
