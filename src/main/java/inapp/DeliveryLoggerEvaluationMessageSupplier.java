/*
 * Builds failure log text lazily for one campaign, pairing the campaign id read through
 * campaignMeta with the evaluation status code. Type 0 labels a priority-stage failure, and any
 * other type labels an evaluation-stage failure. The logger is kept only for a null check, since
 * neither message reads its state.
 */
package inapp;

import kotlin.jvm.functions.Function0;
import app.inapp.model.EvaluationStatusCode;
import app.inapp.campaign.InAppCampaign;

public final class DeliveryLoggerEvaluationMessageSupplier implements Function0 {
    public final int type;
    public final InAppCampaign campaignContext;
    public final DeliveryLogger logger;
    public final EvaluationStatusCode statusCode;

    public DeliveryLoggerEvaluationMessageSupplier(DeliveryLogger deliveryLogger, InAppCampaign campaignContext, EvaluationStatusCode statusCode, int i) {
        this.type = i;
        this.logger = deliveryLogger;
        this.campaignContext = campaignContext;
        this.statusCode = statusCode;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.logger.getClass();
                // campaignContext and its campaignMeta must be non-null when invoke runs, or the
                // dereference throws NullPointerException.
                return "InApp_9.4.0_DeliveryLogger logPriorityStageFailure() : Campaign-id: " + this.campaignContext.campaignMeta.campaignId + ", status code: " + this.statusCode;
            default:
                this.logger.getClass();
                return "InApp_9.4.0_DeliveryLogger logEvaluationStageFailures() : Campaign-id: " + this.campaignContext.campaignMeta.campaignId + ", status code: " + this.statusCode;
        }
    }
}
