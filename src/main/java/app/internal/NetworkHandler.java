package app.internal;

import android.content.Context;

import app.logging.Logger2;
import app.model.SdkInstance;

/**
 * An instance's network state as logout sees it: the authorization token of the logged-out user is dropped so the next user gets a new one.
 */
public final class NetworkHandler {
    public final Context context;
    public final SdkInstance sdkInstance;

    public NetworkHandler(Context context, SdkInstance sdkInstance) {
        this.context = context;
        this.sdkInstance = sdkInstance;
    }

    public void onLogout() {
        Logger2.log(sdkInstance.logger, 0, null, null, () -> "Core_NetworkHandler onLogout() : resetting authorization", 7);
        // Goes through getController, so the first logout for an instance can create its
        // repository with this handler's context.
        SdkInstanceCaches.getController(context, sdkInstance).getRemoteRepository().apiManager.getAuthorizationHandler().reset();
    }
}
