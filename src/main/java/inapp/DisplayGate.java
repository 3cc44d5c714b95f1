package inapp;

import app.model.SdkInstance;

/**
 * Whether display waits on something (a meta sync); resetting drops the pending show requests of an instance.
 */
public final class DisplayGate {
    public volatile boolean pending;

    /**
     * Clears the flag and both of the instance's pending show listeners.
     */
    public void resetPending(SdkInstance sdkInstance) {
        pending = false;
        InAppInstanceProvider.getCache(sdkInstance).showTaskListener.set(null);
        InAppInstanceProvider.getCache(sdkInstance).delayedTaskListener.set(null);
    }
}
