package push;

import android.content.Context;

import app.internal.SdkInstanceCaches;
import app.logging.Logger2;
import app.model.SdkInstance;
import app.push2.PushTokenRegistrar;
import app.tasks.BackgroundTask;
import app.tasks.TaskEvent;

/**
 * Takes a push token for an instance: stores a changed token and queues the device registration that sends it.
 */
public final class TokenHandler {
    public final SdkInstance sdkInstance;
    /**
     * A private lock serializes the compare and the store, so two racing tokens cannot both pass
     * the equality check.
     */
    private final Object lock = new Object();

    public TokenHandler(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    /** Queues the token check and hand-over (BackgroundTask kind 3) on the instance's task handler. */
    public void registerToken(Context context, String token, String source) {
        sdkInstance.taskHandler.submit(new TaskEvent("PUSH_BASE_TOKEN_REGISTRATION", false,
                new BackgroundTask(3, token, context, this, source)));
    }

    /** Stores the token when it differs from the stored one and asks for the device add that sends it to the backend. */
    public void processToken(Context context, String token, String source) {
        // Only one token is checked and stored at a time for this handler.
        synchronized (lock) {
            PushTokenRegistrar registrar = PushInstanceProvider.getRegistrar(context, sdkInstance);
            String stored = registrar.getStoredToken();
            // token must not be null, because equals is called on it. An equal stored token ends
            // here, with no store and no device add.
            if (token.equals(stored)) {
                Logger2.log(sdkInstance.logger, 0, null, null, new TokenLogMessage(this, 1), 7);
                return;
            }
            // The device add is asked for only after the new token is stored, and both steps run
            // under the lock.
            registrar.storePushToken(token);
            Logger2.log(sdkInstance.logger, 0, null, null, new TokenLogMessage(this, 2), 7);
            SdkInstanceCaches.getCoreInstance(sdkInstance).deviceAddHandler.registerToken(context);
        }
    }
}
