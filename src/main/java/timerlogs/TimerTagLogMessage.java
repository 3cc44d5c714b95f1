package timerlogs;

import kotlin.jvm.functions.Function0;

import util.RichPushIntent;

// Log texts of a progress update about the notification tag it looked for, by kind.
public final class TimerTagLogMessage implements Function0 {
    public final RichPushIntent intent;
    public final String tag;
    public final int kind;

    public TimerTagLogMessage(RichPushIntent intent, String tag, int kind) {
        this.intent = intent;
        this.tag = tag;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 logs the tag being looked up; every other kind gives the not-found text, so a new
        // kind falls into it.
        if (this.kind == 0) {
            return "RichPush_RichPushIntent handleProgressUpdate() : notification tag = " + this.tag;
        }
        return "RichPush_RichPushIntent handleProgressUpdate() : no active notification with tag " + this.tag + ", showing it again.";
    }
}
