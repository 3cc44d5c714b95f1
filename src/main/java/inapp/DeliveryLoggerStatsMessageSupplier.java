/*
 * Supplies fixed DeliveryLogger log strings picked by a type code, so the text is built only when
 * the log call asks for it. Codes 0 to 5 each map to one message. Code 0 and any value outside 0
 * to 5 give only a method prefix with no detail.
 */
package inapp;

import kotlin.jvm.functions.Function0;

public final class DeliveryLoggerStatsMessageSupplier implements Function0 {
    public final int type;
    public final DeliveryLogger logger;

    public DeliveryLoggerStatsMessageSupplier(DeliveryLogger deliveryLogger, int i) {
        this.type = i;
        this.logger = deliveryLogger;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Each branch calls getClass() on the logger only so that a null logger throws
                // NullPointerException before a string is returned.
                this.logger.getClass();
                return "InApp_9.4.0_DeliveryLogger uploadStats() : ";
            case 1:
                this.logger.getClass();
                return "InApp_9.4.0_DeliveryLogger bulkLogging() : stats logging is not enabled.";
            case 2:
                this.logger.getClass();
                return "InApp_9.4.0_DeliveryLogger logEvaluationStageFailures() : logging evaluation stage failures";
            case 3:
                this.logger.getClass();
                return "InApp_9.4.0_DeliveryLogger logEvaluationStageFailures() : reason can't be null";
            case 4:
                this.logger.getClass();
                return "InApp_9.4.0_DeliveryLogger logEvaluationStageFailures() : campaignContext can't be null";
            case 5:
                this.logger.getClass();
                return "InApp_9.4.0_DeliveryLogger writeStatsToStorage() : Stats upload is disabled, will not store stats.";
            default:
                this.logger.getClass();
                return "InApp_9.4.0_DeliveryLogger writeStatsToStorage() : ";
        }
    }
}
