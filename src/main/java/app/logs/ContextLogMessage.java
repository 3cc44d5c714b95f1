/*
 * Builds log lines that pair one int value with a target object whose class depends on the type
 * code, covering campaign state updates, batch sizes, permission requests, carousel cards, bitmap
 * scaling, key events and widget heights. The target is held as Object and cast inside each case,
 * so the caller must pass the class its code expects or a ClassCastException follows. Cases 1, 6
 * and the default read data from the target; the others call only getClass on it, which throws
 * NullPointerException for a null target.
 */
package app.logs;

import android.view.KeyEvent;

import support.ShowRequest;
import app.inapp.data.DatabaseMigrationHelper;
import app.inapp.data.InAppDao;
import app.push.ActionHandler;
import inapp.widgets.TextWidget;
import app.batch.BatchHelper;
import richpush.CarouselBuilder;

import kotlin.jvm.functions.Function0;

public final class ContextLogMessage implements Function0 {
    public final int type;
    public final Object target;
    public final int value;

    public ContextLogMessage(Object obj, int value, int type) {
        this.type = type;
        this.target = obj;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Example: code 6 with a KeyEvent whose getAction is 1 and a value of 66 yields text
        // ending in "action: 1 keyCode: 66"; any code above 6 or below 0 takes the TextWidget
        // branch.
        switch (this.type) {
            case 0:
                ((InAppDao) this.target).getClass();
                return "Core_DataLocalRepositoryImpl storeUsageMetaDataSyncVersion(): " + this.value;
            case 1:
                ShowRequest campaignState = (ShowRequest) this.target;
                campaignState.getClass();
                return "InApp_9.4.0_UpdateCampaignState update() : State Updates: " + campaignState.campaignId + ", Count: " + this.value;
            case 2:
                ((BatchHelper) this.target).getClass();
                return "Core_BatchHelper getBatchData() : batch size = " + this.value;
            case 3:
                ((ActionHandler) this.target).getClass();
                StringBuilder sb = new StringBuilder();
                sb.append("InApp_9.4.0_ActionHandler requestNotificationPermissionAction() : requestCount:  ");
                sb.append(this.value);
                sb.append(" >= 2, redirecting user to Notification Settings page.");
                return sb.toString();
            case 4:
                ((CarouselBuilder) this.target).getClass();
                return "RichPush_6.2.1_CarouselBuilder removeFailedImagesFromPayload() : Removing card as image download failed. Index: " + this.value;
            case 5:
                ((DatabaseMigrationHelper) this.target).getClass();
                return "RichPush_6.2.1_TemplateHelper scaleBitmap() : Max height: " + this.value;
            case 6:
                return "InApp_9.4.0_ViewEngineUtils setOnKeyListener() : action: " + ((KeyEvent) this.target).getAction() + " keyCode: " + this.value;
            default:
                String str = ((TextWidget) this.target).tag;
                // The leading space comes before the widget's tag, and a null tag is concatenated
                // as the text null.
                return " " + str + " create() : Minimum height for widget: " + this.value;
        }
    }
}
