/*
 * Returns the log line for one step of building the stylized basic template, using the kind given
 * at construction. All texts start with the same TAG. Kind 5 reads owner.state when invoke runs,
 * so it logs the state at logging time, not at construction.
 */
package templatelog;

import app.push.NotificationBuilderParams;
import kotlin.jvm.functions.Function0;

/**
 * Log texts of building a rich push template's expanded view, chosen by kind.
 */
public final class TemplateLogMessage implements Function0 {
    private static final String TAG = "RichPush_6.2.1_ExpandedTemplateBuilder";
    public final NotificationBuilderParams owner;
    public final int kind;

    public TemplateLogMessage(NotificationBuilderParams owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 3:
                return TAG + " buildStylizedBasic() : Does not have minimum text.";
            case 4:
                return TAG + " buildStylizedBasic() : Will try to build the stylized basic template";
            case 5:
                return TAG + " buildStylizedBasic() : Template: " + this.owner.state;
            case 6:
                return TAG + " buildStylizedBasic() : ";
            // Kinds outside 3 to 6 get only the tag.
            default:
                return TAG + " : ";
        }
    }
}
