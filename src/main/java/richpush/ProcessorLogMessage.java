package richpush;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of the rich push processor, chosen by kind.
 */
public final class ProcessorLogMessage implements Function0 {
    public final RichPushProcessor processor;
    public final int kind;

    public ProcessorLogMessage(RichPushProcessor processor, int kind) {
        this.processor = processor;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Every kind gives this same prefix, with no detail after it.
        return "PushBase_9.2.2_RichPushProcessor downloadMedia() : ";
    }
}
