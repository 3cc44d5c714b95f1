package app.internal;

import android.content.Context;
import android.os.Bundle;

import app.core.support.SdkInitialiser;
import app.logging.LogInitializer;
import app.logging.LogSource;
import app.model.SdkInstance;
import app.push.notify.PushModuleRegistry;
import app.trigger.CampaignEvaluator;
import campaign.TriggerPoint;

// Runnable holder of several start-up and hand-over steps, chosen by kind: 7 push payload, 9 setup after initialise, 13 remote-log start, 22 campaign evaluation.
public final class InitTask implements Runnable {
    public final Object target;
    public final Object argument;
    public final Object extra;
    public final int kind;

    public InitTask(Object target, Object argument, Object extra, int kind) {
        this.target = target;
        this.argument = argument;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 7, 9 or 13 runs campaign evaluation, so the fields must then hold an
        // evaluator, a campaign id and a trigger point.
        switch (this.kind) {
            case 7:
                // A push payload queued from the main thread or before setup finished: handed to
                // the push module off the main thread, as handlePushPayload does directly.
                PushModuleRegistry.getPushModule((SdkInstance) this.target).handleBundle((Context) this.argument, (Bundle) this.extra);
                return;
            case 9:
                ((SdkInitialiser) this.argument).completeSetup((Context) this.extra, (SdkInstance) this.target);
                return;
            case 13:
                startRemoteLogging();
                return;
            default:
                ((CampaignEvaluator) this.target).evaluateCampaignById((String) this.argument, (TriggerPoint) this.extra);
        }
    }

    // The remote config turns remote logging on for the instance; the debugger instead applies the
    // debugger log config that it stored just before.
    private void startRemoteLogging() {
        SdkInstance sdkInstance = (SdkInstance) this.target;
        Context context = (Context) this.extra;
        LogInitializer logInitializer = LogInitializer.instance;
        // One global lock covers both branches, so starts for different instances never interleave
        // inside LogInitializer.
        synchronized (LogInitializer.lock) {
            // Compared by identity, which is enough for enum constants. Any other value, null
            // included, takes the debugger path.
            if (this.argument == LogSource.REMOTE_CONFIG) {
                logInitializer.enableRemoteLogging(context, sdkInstance);
            } else {
                logInitializer.syncLogConfig(context, sdkInstance);
            }
        }
    }
}
