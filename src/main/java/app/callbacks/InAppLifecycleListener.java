package app.callbacks;

import app.inapp3.InAppData;

/**
 * An app listener told when an in-app is shown or dismissed.
 */
public interface InAppLifecycleListener {
    /**
     * Called once the in-app is on screen; onDismiss follows when it closes.
     */
    void onShown(InAppData data);

    void onDismiss(InAppData data);
}
