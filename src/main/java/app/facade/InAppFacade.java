/*
 * A lazily created process-wide singleton that resolves the SdkInstance for an app id and hands
 * the request to that instance's in-app controller.
 */
package app.facade;

import android.content.Context;

import app.callbacks.InAppCallback;
import app.model.SdkInstance;
import app.models.DisplayPriority;
import inapp.InAppInstanceProvider;
import app.internal.InstanceMap;

/**
 * The in-app entry the app calls: show an in-app now, or request a self-handled one, for the instance of an app id.
 */
public final class InAppFacade {
    /**
     * volatile lets the unlocked check in getInstance see only a fully built object.
     */
    private static volatile InAppFacade instance;

    private InAppFacade() {
    }

    public static InAppFacade getInstance() {
        InAppFacade facade = instance;
        if (facade == null) {
            synchronized (InAppFacade.class) {
                // Read again under the lock, since another thread may have created the instance
                // while this one waited.
                facade = instance;
                if (facade == null) {
                    facade = new InAppFacade();
                    instance = facade;
                }
            }
        }
        return facade;
    }

    public void showInApp(Context context, String appId) {
        SdkInstance sdkInstance = InstanceMap.getInstanceForAppId(appId);
        if (sdkInstance == null) {
            return;
        }
        InAppInstanceProvider.getInAppController(sdkInstance).showInAppIfPossible(context);
    }

    public void getSelfHandledInApp(Context context, String appId, InAppCallback callback) {
        SdkInstance sdkInstance = InstanceMap.getInstanceForAppId(appId);
        // An unknown app id returns without calling the callback, so a caller waiting on it gets
        // no answer.
        if (sdkInstance == null) {
            return;
        }
        InAppInstanceProvider.getInAppController(sdkInstance).requestInApp(context, DisplayPriority.IMMEDIATE, callback);
    }
}
