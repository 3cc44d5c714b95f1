/*
 * Supplies a fixed marshaller log text as a Function0 chosen by messageId. Id 0 gives the first
 * text and every other id gives the second, which InAppMarshaller.batchFromCursor requests with id
 * 1.
 */
package inapp.storage;

import kotlin.jvm.functions.Function0;

public final class MarshallerLogMessage implements Function0 {
    public final int messageId;
    public final InAppMarshaller marshaller;

    public MarshallerLogMessage(InAppMarshaller inAppMarshaller, int i) {
        this.messageId = i;
        this.marshaller = inAppMarshaller;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (messageId) {
            case 0:
                this.marshaller.getClass();
                return "InApp_9.4.0_Marshaller testInAppDataPointFromCursor():";
            // Any id other than 0 lands here, including negatives.
            default:
                this.marshaller.getClass();
                return "InApp_9.4.0_Marshaller batchDataFromCursor():";
        }
    }
}
