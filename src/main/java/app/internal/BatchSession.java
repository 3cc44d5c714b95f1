/*
 * Turns a selector and one detail string into a deferred log message. The constructor stores both,
 * and each invoke call switches on the selector to join the detail to a fixed text. Selectors 7, 8
 * and 12 to 16 pass the detail to HashCombiner helpers instead of concatenating directly. Any
 * selector outside 0 to 21 falls through to the campaign-path message.
 */
package app.internal;

import kotlin.jvm.functions.Function0;
import util.HashCombiner;
import util.HashCombiner;

/** Builds the log message selected by {@code kind}, using the given detail text. */
public final class BatchSession implements Function0 {
    /**
     * Read only by invoke: values 0 to 21 pick a specific message, and every other value,
     * including negatives, gives the default one.
     */
    public final int kind;
    public final String detail;

    /**
     * The detail comes first and the selector last, the same order the other message classes here
     * use.
     */
    public BatchSession(String detail, int i) {
        this.kind = i;
        this.detail = detail;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Concatenation with + renders a null detail as the text "null" rather than
                // throwing.
                return "Core_CoreInternalHelper initialiseSDKIfNotInitialised(): " + this.detail;
            case 1:
                return "InApp_9.4.0_TestInAppEventHelper trackInAppShownEvent(): Track InApp Shown Event - " + this.detail;
            case 2:
                return "Core_DataUtils getDeviceId() : " + this.detail;
            case 3:
                return "Core_StorageUtils clearEncryptedSharedPreferences(): deleting shared preferences : " + this.detail;
            case 4:
                return "Core_ReportsManager backgroundSync() : SyncType: " + this.detail;
            case 5:
                // Unlike +, concat throws NullPointerException on a null argument, so this
                // selector needs a non-null detail.
                return "Core_DatabaseUtils isFieldExists() : TableName: MESSAGES, Field Name: ".concat(this.detail);
            case 6:
                return "PushBase_9.2.2_StatsTracker addAttributesToProperties() : Error processing key: " + this.detail;
            case 7:
                // The same detail string is handed to build twice, as its second and fourth
                // arguments.
                StringBuilder sb = new StringBuilder();
                String str = this.detail;
                return HashCombiner.build(sb, str, " postNotification(): Posting Notification With Tag: ", str);
            case 8:
                // Selectors 8 and 15 make the same call with the same suffix, and so do 14 and 16,
                // so both values in each pair give identical text.
                return HashCombiner.combine(new StringBuilder(), this.detail, " -------End of bundle extras-------");
            case 9:
                return "Image download failed: " + this.detail;
            case 10:
                return "Core_Utils getSha256ForString() : Hashing with SHA-256 failed for " + this.detail;
            case 11:
                return "Core_Utils isIsoDate() : Not an ISO Date String " + this.detail;
            case 12:
                StringBuilder sb2 = new StringBuilder();
                String str2 = this.detail;
                return HashCombiner.build(sb2, str2, " cancelWork() : Cancelling work with tag - ", str2);
            case 13:
                return HashCombiner.combine(new StringBuilder(), this.detail, " cancelWork() : ");
            case 14:
                return HashCombiner.combine(new StringBuilder(), this.detail, " ------Start of bundle extras------");
            case 15:
                return HashCombiner.combine(new StringBuilder(), this.detail, " -------End of bundle extras-------");
            case 16:
                return HashCombiner.combine(new StringBuilder(), this.detail, " ------Start of bundle extras------");
            case 17:
                return "PushBase_9.2.2_PermissionHandler trackNotificationStatusChangeEvent() : Event to track: " + this.detail;
            case 18:
                return "InApp_9.4.0_InAppModuleManager clearNudgesCache() : Activity name: " + this.detail;
            case 19:
                return "InApp_9.4.0_InAppModuleManager getCurrentActivityName() : Activity Name: " + this.detail;
            case 20:
                return "InApp_9.4.0_ViewEngineUtils removeViewOnAppBackgroundIfRequired() : removing " + this.detail;
            case 21:
                return "InApp_9.4.0_ViewEngineUtils removeViewOnAppBackgroundIfRequired() : view removed for " + this.detail;
            default:
                return "cursorToCampaignPath(): Campaign Path: " + this.detail;
        }
    }
}
