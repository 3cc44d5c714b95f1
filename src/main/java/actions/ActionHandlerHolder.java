package actions;

import app.inapp.InAppActionHandler;
import app.model.SdkInstance;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * An instance's app-state action handlers (the in-app handlers registered at setup), one holder per instance id.
 */
public final class ActionHandlerHolder {
    public final SdkInstance sdkInstance;
    /**
     * Copy-on-write, so handlers can be added while another thread iterates over them. As a set, a
     * handler added twice is kept once.
     */
    public final Set<InAppActionHandler> handlers = new CopyOnWriteArraySet<>();

    public ActionHandlerHolder(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }
}
