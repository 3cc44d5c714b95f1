/*
 * Supplies log text for an SDK instance lazily: kind 0 names the instance id being synced, and any
 * other kind reports the in-app context from that instance's meta-sync manager.
 */
package app.sync;

import app.model.SdkInstance;
import inapp.InAppInstanceProvider;

public final class SyncLogMessage implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public final SdkInstance instance;

    public SyncLogMessage(SdkInstance sdkInstance, int kind) {
        this.kind = kind;
        this.instance = sdkInstance;
    }

    @Override
    public final Object invoke() {
        String message;
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder("Core_ReportsManager syncDataForAllInstances() : Triggering sync for instance: ");
                sb.append(this.instance.instanceMeta.instanceId);
                message = sb.toString();
                break;
            default:
                // The in-app context is looked up when invoke runs rather than at construction, so
                // the line shows the state at the moment the message is built.
                message = "InApp_9.4.0_Utils logCurrentInAppState() : InApp-Context: " + InAppInstanceProvider.getMetaSyncManager(this.instance).inAppContext;
                break;
        }
        return message;
    }
}
