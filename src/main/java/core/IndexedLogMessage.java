package core;

import kotlin.jvm.functions.Function0;

// Log texts with an owner and a value, by kind; kind 12 is the payload of a rich-push progress update.
public final class IndexedLogMessage implements Function0 {
    public final int kind;
    public final Object owner;
    public final Object value;

    public IndexedLogMessage(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Only kind 12 has its own text. owner appears in no message.
        if (this.kind == 12) {
            return "RichPush_RichPushIntent handleProgressUpdate() : payload = " + this.value;
        }
        // Every other kind shares this text.
        return "RichPush_RichPushIntent : " + this.value;
    }
}
