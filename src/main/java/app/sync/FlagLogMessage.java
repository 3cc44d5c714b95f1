/*
 * Builds log text lazily from a boolean flag, with the int kind choosing which of ten fixed
 * templates the flag is appended to. The string is concatenated only when invoke runs, so a logger
 * that drops the message never pays for building it.
 */
package app.sync;

public final class FlagLogMessage implements kotlin.jvm.functions.Function0 {
    /**
     * Picks the template: values 0 through 8 each map to their own message, and any other value,
     * negatives included, falls to the default focus-change message.
     */
    public final int kind;

    public final boolean flag;

    public FlagLogMessage(boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        String message;
        // Example: kind 3 with flag false yields the can-process-request message ending in
        // "false", since string concatenation renders a boolean as "true" or "false".
        switch (this.kind) {
            case 0:
                message = "Core_ReportsManager batchAndSyncData() : isAsync: " + this.flag;
                break;
            case 1:
                message = "Core_ReportsManager backgroundSync() : Did report add succeed for all instances? " + this.flag;
                break;
            case 2:
                message = "Core_Utils hasStorageEncryptionRequirementsMet(): check passed? " + this.flag;
                break;
            case 3:
                message = "Core_Utils canProcessRequestInCurrentState() : can process request? " + this.flag;
                break;
            case 4:
                message = "PushBase_9.2.2_PermissionHandler checkNotificationPermissionState(): isNotificationEnabled = " + this.flag;
                break;
            case 5:
                message = "InApp_9.4.0_InAppModuleManager updateInAppVisibility(): Visibility State: " + this.flag;
                break;
            case 6:
                message = "InApp_9.4.0_Utils canShowInApp() : Can show InApp? " + this.flag;
                break;
            case 7:
                message = "RichPush_6.2.1_RichPushTimerUtils hasScheduleExactPermission() : " + this.flag;
                break;
            case 8:
                message = "RichPush_6.2.1_RichPushUtils isTemplateSupported() : Template Supported? " + this.flag;
                break;
            default:
                message = "InApp_9.4.0_ViewEngineUtils updateTextSizeOnFocusChange() : hasFocus:" + this.flag;
                break;
        }
        return message;
    }
}
