/*
 * Builds, on demand, one of two log lines for cancelling a delayed in-app task: kind 0 before the
 * attempt, any other kind after success. Both read the campaign id from the task's payload only
 * when invoke() runs.
 */
package inapp;

import kotlin.jvm.functions.Function0;

public final class CancelLog implements Function0 {
    // Selects which message get() returns.
    public final int kind;
    public final InAppController controller;
    /**
     * Its payload must be non-null by the time invoke() runs, since both messages read
     * payload.campaignId.
     */
    public final DelayedInAppData task;

    public CancelLog(InAppController inAppController, DelayedInAppData delayedInAppData, int kind) {
        this.kind = kind;
        this.controller = inAppController;
        this.task = delayedInAppData;
    }

    @Override
    public final Object invoke() {
        int i2 = this.kind;
        InAppController inAppController = this.controller;
        switch (i2) {
            case 0:
                inAppController.getClass();
                return "InApp_9.4.0_InAppController cancelScheduledCampaign(): Will try to cancel delayed in-app task for campaignId: " + this.task.payload.campaignId;
            default:
                inAppController.getClass();
                return "InApp_9.4.0_InAppController cancelScheduledCampaign(): Successfully cancelled delayed in-app task for campaignId: " + this.task.payload.campaignId;
        }
    }
}
