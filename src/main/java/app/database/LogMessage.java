/*
 * Builds, on demand, a log line carrying two integers for one of several unrelated owners, chosen
 * by the selector. The owner is cast to the type the selector implies only when invoke() runs. A
 * mismatched owner and selector therefore throws ClassCastException at that point, not at
 * construction.
 */
package app.database;

import com.moengage.pushbase.activities.PushClickDialogTracker;

import inapp.nudge.VideoNudgeBuilder;
import app.inapp.data.DatabaseMigrationHelper;

public final class LogMessage implements kotlin.jvm.functions.Function0 {
    public final int type;
    /**
     * Held as Object because its real type depends on the selector: DatabaseHelper,
     * PushClickDialogTracker, DatabaseMigrationHelper or VideoNudgeBuilder.
     */
    public final Object owner;
    public final int number1;
    public final int number2;

    public LogMessage(Object owner, int number1, int number2, int type) {
        this.type = type;
        this.owner = owner;
        this.number1 = number1;
        this.number2 = number2;
    }

    @Override
    public final Object invoke() {
        // Selector 0 prints old and new database versions, so number1 3 and number2 5 give "...
        // Old version: 3, New version: 5". Selector 1 delegates to PushClickDialogTracker.r, 2
        // prints a width and height, and any other value prints a video error type and extra.
        switch (this.type) {

            case 0:
                DatabaseHelper mOnUpgradePrint = (DatabaseHelper) this.owner;
                StringBuilder sb = new StringBuilder();
                sb.append(mOnUpgradePrint.tag);
                sb.append(" onUpgrade() : Old version: ");
                sb.append(this.number1);
                sb.append(", New version: ");
                sb.append(this.number2);
                return sb.toString();

            case 1:
                PushClickDialogTracker mShowPrivacyPrompt = (PushClickDialogTracker) this.owner;
                int mNumber1 = this.number1;
                int mNumber2 = this.number2;
                return PushClickDialogTracker.r(mShowPrivacyPrompt, mNumber1, mNumber2);

            case 2:
                DatabaseMigrationHelper mScaleBitmapActualSize = (DatabaseMigrationHelper) this.owner;
                mScaleBitmapActualSize.getClass();
                StringBuilder mScaleBitmapActualSize2 = new StringBuilder();
                mScaleBitmapActualSize2.append("RichPush_6.2.1_TemplateHelper scaleBitmap() : Actual Dimension - width: ");
                mScaleBitmapActualSize2.append(this.number1);
                mScaleBitmapActualSize2.append("   height: ");
                mScaleBitmapActualSize2.append(this.number2);
                return mScaleBitmapActualSize2.toString();

            default:
                VideoNudgeBuilder mCreateView = (VideoNudgeBuilder) this.owner;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(mCreateView.videoTag);
                sb2.append(" createView(): onErrorListener(): error type:");
                sb2.append(this.number1);
                sb2.append(", extra: ");
                sb2.append(this.number2);
                return sb2.toString();
        }
    }
}
