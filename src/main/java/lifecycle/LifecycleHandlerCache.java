package lifecycle;

import app.model.SdkInstance;

import java.util.LinkedHashMap;

// The lifecycle handler of each instance, by instance id, created on first request.
public abstract class LifecycleHandlerCache {
    public static final LinkedHashMap handlers = new LinkedHashMap();

    public static LifecycleHandler getInstance(SdkInstance sdkInstance) {
        // The lookup and the put share one lock, so two threads asking for the same instance id
        // get the same handler.
        synchronized (handlers) {
            LifecycleHandler handler = (LifecycleHandler) handlers.get(sdkInstance.instanceId);
            if (handler == null) {
                handler = new LifecycleHandler(sdkInstance);
                handlers.put(sdkInstance.instanceId, handler);
            }
            return handler;
        }
    }
}
