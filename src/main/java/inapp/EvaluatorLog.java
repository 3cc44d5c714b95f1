/*
 * Supplies, on demand, the pass and stop log lines of the campaign eligibility checks, chosen by
 * kind. Kinds 1 and up return fixed text; kind 0 alone reads live state.
 */
package inapp;

import app.internal.PushActionHandler;

import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;

public final class EvaluatorLog implements Function0 {
    // Selects which message get() returns.
    public final int kind;
    public final PushActionHandler evaluator;

    public EvaluatorLog(PushActionHandler evaluator, int kind) {
        this.kind = kind;
        this.evaluator = evaluator;
    }

    @Override
    public final Object invoke() {
        PushActionHandler evaluator = this.evaluator;
        switch (this.kind) {
            case 0:
                LinkedHashMap linkedHashMap = InAppInstanceProvider.metaSyncInstances;
                // Kind 0 fetches the meta sync manager for the evaluator's SdkInstance and prints
                // the key set of its scheduled campaigns as it stands when invoke() runs, which
                // can differ from when the message object was created.
                return "InApp_9.4.0_Evaluator getEligibleCampaignFromList(): Exclude already scheduled delay in-app campaigns with campaignIds=" + InAppInstanceProvider.getMetaSyncManager(evaluator.sdkInstance).scheduledCampaigns.keySet();
            case 1:
                // Kinds 1 to 3, 5, 6, 8, 9 and the default report passed checks; kinds 4, 7 and 10
                // report that a campaign or the whole list cannot be processed.
                evaluator.getClass();
                return "InApp_9.4.0_Evaluator isCampaignEligibleForDisplay() : Show only in screen check has passed";
            case 2:
                evaluator.getClass();
                return "InApp_9.4.0_Evaluator isCampaignEligibleForDisplay(): Context check has passed.";
            case 3:
                evaluator.getClass();
                return "InApp_9.4.0_Evaluator isCampaignEligibleForDisplay(): Max count check passed.";
            case 4:
                evaluator.getClass();
                return "InApp_9.4.0_Evaluator isCampaignEligibleForDisplay() : Web-view cannot be used, either does not exist or is disabled. Cannot render HTML Campaign";
            case 5:
                evaluator.getClass();
                return "InApp_9.4.0_Evaluator isCampaignEligibleForDisplay(): Minimum delay between same campaign check passed.";
            case 6:
                evaluator.getClass();
                return "InApp_9.4.0_Evaluator isCampaignEligibleForDisplay() : Max nudges display on screen check passed";
            case 7:
                evaluator.getClass();
                return "InApp_9.4.0_Evaluator getEligibleCampaignFromList() : Activity name is null cannot process campaigns";
            case 8:
                evaluator.getClass();
                return "InApp_9.4.0_Evaluator isCampaignEligibleForDisplay() : InApp Blocked on screen check passed.";
            case 9:
                evaluator.getClass();
                return "InApp_9.4.0_Evaluator isCampaignEligibleForDisplay() : Global minimum delay check passed.";
            case 10:
                evaluator.getClass();
                return "InApp_9.4.0_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: meta.campaignId reason: campaign expired";
            // Kind 11 and any value outside 0 to 10 give the expiry-passed message.
            default:
                evaluator.getClass();
                return "InApp_9.4.0_Evaluator isCampaignEligibleForDisplay() : Campaign expiry check passed.";
        }
    }
}
