package inapp;

import android.content.Context;

import java.util.List;

import app.inapp.layout.LayoutConfig;
import app.logging.Logger2;
import app.model.SdkInstance;
import campaign.CampaignMeta;
import inapp.core.InAppGlobalCache;
import kotlin.jvm.functions.Function0;

/**
 * One instance's held-back nudge requests: shows the positions asked for while display was blocked, and forgets them and the instance's shown nudge on logout.
 */
public final class NudgeHandler {
    private static final String TAG = "InApp_9.4.0_NudgeHandler";

    public final SdkInstance sdkInstance;

    public NudgeHandler(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    /**
     * Asks the controller once for each position that is waiting, oldest first; a position whose
     * display is still blocked is queued again by the controller and waits for the next call.
     */
    public void handle(Context context) {
        List<LayoutConfig> pending = InAppInstanceProvider.getCache(sdkInstance).pendingNudgeCalls;
        // The size is taken once, so positions the controller queues again during this loop wait
        // for the next call instead of looping on.
        int count = pending.size();
        Logger2.log(sdkInstance.tagManager, 0, null, null, (Function0) () -> TAG + " handle() : pending nudge positions: " + pending, 7);
        InAppController controller = InAppInstanceProvider.getController(sdkInstance);
        // Stops early when the list runs empty.
        for (int i = 0; i < count && !pending.isEmpty(); i++) {
            controller.showPendingNudge(context);
        }
    }

    /** Drops the waiting positions and, when it is this instance's, the last shown nudge. */
    public void reset(Context context) {
        Logger2.log(sdkInstance.tagManager, 0, null, null, (Function0) () -> TAG + " reset() : clearing pending and shown nudges", 7);
        // Only this instance's waiting positions are dropped.
        InAppInstanceProvider.getCache(sdkInstance).pendingNudgeCalls.clear();
        CampaignMeta lastShown = InAppGlobalCache.lastShownNudge;
        // A nudge shown by another instance stays recorded; only this instance's is forgotten.
        if (lastShown != null && sdkInstance.instanceId.equals(lastShown.instanceId)) {
            InAppGlobalCache.lastShownNudge = null;
        }
    }
}
