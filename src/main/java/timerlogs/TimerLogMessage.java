/*
 * Kind 1 reads intent.action at the moment invoke runs, kind 2 names the progress-update handler,
 * and any other kind gets only the bare prefix.
 */
package timerlogs;

import kotlin.jvm.functions.Function0;

import util.RichPushIntent;

// Log texts of a rich-push template action (TaskRunnable kind 25), by kind.
public final class TimerLogMessage implements Function0 {
    public final RichPushIntent intent;
    public final int kind;

    public TimerLogMessage(RichPushIntent intent, int kind) {
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                return "RichPush_RichPushIntent onHandleIntent() : action = " + this.intent.action;
            case 2:
                return "RichPush_RichPushIntent handleProgressUpdate() : ";
            default:
                return "RichPush_RichPushIntent : ";
        }
    }
}
