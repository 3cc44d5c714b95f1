/*
 * Supplies log text that pairs a boolean flag with a subject object, with the text chosen by the
 * mode given at construction. Both constructors store the same three values and differ only in
 * argument order. invoke casts subject to the type that its mode expects and, for most modes,
 * combines a fixed prefix with the flag. Because the cast is checked at call time, a subject of
 * the wrong type for its mode causes a ClassCastException when the message is built, not when it
 * is constructed.
 */
package inapp.core;

import android.app.Activity;
import android.os.Bundle;

import app.push.PushLibraryActivity;
import com.xiaomi.push.service.P_2;

import app.push.notify.PushNotificationHandler;

import app.batch.BatchHelper;

import inapp.DeliveryLogger;
import repository.InAppRepository;
import inapp.InAppController;

import inapp.nudge.ResizeableNudgeBuilder;

import app.inapp.view.WidgetViewFactory;

import app.inapp.layout.LayoutConfig;

import kotlin.jvm.functions.Function0;

public final class FlagLogMessage implements Function0 {
    public final Object subject;
    public final boolean flag;

    public final int mode;

    /**
     * The subject's type must match the mode: for example, an InAppRepository for 0, a Bundle for
     * 3, a String for 4 and an Activity for 9.
     */
    public FlagLogMessage(Object subject, boolean flag, int type) {
        this.mode = type;
        this.subject = subject;
        this.flag = flag;
    }

    /**
     * The argument order is flipped only for the caller's convenience; the stored state is
     * identical to that of the other constructor.
     */
    public FlagLogMessage(boolean flag, Object subject, int type) {
        this.mode = type;
        this.flag = flag;
        this.subject = subject;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ((InAppRepository) this.subject).getClass();
                return "InApp_9.4.0_InAppRepository isModuleEnabled() : " + this.flag;
            case 1:
                ((BatchHelper) this.subject).getClass();
                return "Core_BatchHelper createAndSaveBatches() : shouldCreateBatchWithEmptyDataPoint = " + this.flag;
            case 2:
                ((PushNotificationHandler) this.subject).getClass();
                return "PushBase_9.2.2_NotificationHandler handleNotification() : isReNotification: " + this.flag;
            case 3:
                // Appends the Bundle through its toString, so the payload's keys and values appear
                // in the log line.
                return "PushBase_9.2.2_Utils deleteCachedImages(): Will try to delete cached images for the campaign. isNotificationClicked=" + this.flag + " payload=" + ((Bundle) this.subject);
            case 4:
                return "PushBase_9.2.2_PermissionHandler updatePermissionStateIfRequired():shouldTriggerSync: " + this.flag + ", source: " + ((String) this.subject);
            case 5:
                return "PushBase_9.2.2_PermissionHandler updatePermissionStateIfRequired(): currentState: " + this.flag + ", deviceAttribute: " + ((P_2) this.subject);
            case 6:
                // Mode 6 is the only case whose text comes from a static method of another class
                // rather than a literal here.
                return PushLibraryActivity.e((PushLibraryActivity) this.subject, this.flag);
            case 7:
                ((DeliveryLogger) this.subject).getClass();
                return "InApp_9.4.0_DeliveryLogger isStatsLoggingEnabled() : " + this.flag;
            case 8:
                ((InAppController) this.subject).getClass();
                return "InApp_9.4.0_InAppController updateSessionTerminationInProgressState(): " + this.flag;
            case 9:
                // Logs the runtime class name of the activity, such as a fully qualified activity
                // class, instead of the activity object.
                return "InApp_9.4.0_InAppModuleManager registerActivity() : " + ((Activity) this.subject).getClass().getName() + ", fromOnResume: " + this.flag;
            case 10:
                return "InApp_9.4.0_InAppModuleManager isNudgePositionProcessing(): position: " + ((LayoutConfig) this.subject) + ": isNudgeProcessing: " + this.flag;
            case 11:
                ((WidgetViewFactory) this.subject).getClass();
                return "InApp_9.4.0_WidgetBuilder onFocusChange() : hasFocus: " + this.flag;
            default:
                // The default covers mode 12 and any other unlisted value, and it takes its prefix
                // from the builder's own tag field instead of a fixed string.
                return ((ResizeableNudgeBuilder) this.subject).tag + " handleAudioController(): isMute=" + this.flag;
        }
    }
}
