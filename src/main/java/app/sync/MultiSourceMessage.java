/*
 * Gathers deferred log messages for many components in one Function0, covering sync, database,
 * crash handling, push and in-app code, selected by kind. Owner and payload are Objects cast per
 * case, so each kind implies a fixed pair of types. A mismatch fails with ClassCastException only
 * when invoke runs, not at construction. Most cases cast the owner only to null-check it, while a
 * few read a field from it or pass it to a static method on its class.
 */
package app.sync;

import android.content.Intent;
import android.os.Bundle;

import app.push.PushLibraryActivity;
import utils.EnvironmentHandler;
import com.moengage.pushbase.internal.MoEPushWorker;
import com.moengage.pushbase.model.action.NavigationAction;
import com.moengage.pushbase.push.PushMessageListener;

import app.heartbeat.Logger2;
import app.database.DatabaseHelper;
import app.inapp.InAppActionHandler;
import app.inapp.data.ImageHelper;
import app.internal.PayloadProcessor;
import app.internal.PushActionHandler;
import app.model.SdkInstance;
import app.models.CampaignData;
import appstate.AppState;
import attributes.UserAttributeHandler;
import campaign.CampaignMeta;
import messages.PushUtils;
import crash.CrashExceptionHandler;
import environment.Environment;
import evaluation.CampaignEvaluation;
import inapp.DeliveryLogger;
import inapp.InAppController;
import inapp.ResourceWrapper;
import java.util.ArrayList;
import java.util.Arrays;
import lifecycle.LifecycleData;
import notification.BigPictureNotificationBuilder;
import payload.CampaignPayload;
import syncdata.SyncMeta;

public final class MultiSourceMessage implements kotlin.jvm.functions.Function0
{
    public final Object owner;

    public final Object payload;

    /**
     * Values 0 to 28 select explicit cases; any other value uses the default, which expects an
     * InAppController owner and a CampaignMeta payload.
     */
    public final int kind;

    public MultiSourceMessage( int kind, Object owner, Object payload )
    {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    // kind selects the log message; getClass() only null-checks the owner
    @Override
    public final Object invoke()
    {
        switch( kind )
        {
            case 0:
                ( ( InstanceSyncer ) owner ).getClass();
                // Payloads such as the ArrayList here or SyncMeta are rendered through string
                // concatenation, so their toString output is logged, and a null payload prints as
                // null instead of throwing.
                return "Core_ReportsHandler addRetryReason() : retryReason: " + ( ArrayList ) payload;
            case 1:
                ( ( SyncHandler ) owner ).getClass();
                return "Core_SyncHandler scheduleDataSending() : Sync Meta " + ( SyncMeta ) payload;
            case 2:
                // Kinds 2 and 3 take their prefix from the DatabaseHelper's tag field instead of a
                // fixed string. Kind 2 prints the IntRef's element as the version being upgraded
                // to, read at invoke time.
                return ( ( DatabaseHelper ) owner ).tag + " onUpgrade() : upgrading to " + ( ( kotlin.jvm.internal.Ref.IntRef ) payload ).element;
            case 3:
                return ( ( DatabaseHelper ) owner ).tag + " copyUniqueIdToPreference() : " + ( String ) payload;
            case 4:
                ( ( UserAttributeHandler ) owner ).getClass();
                return "Core_UserAttributeHandler processUserUniqueId(): New User is identified with Id: "
                        + ( String ) payload;
            case 5:
                ( ( CrashExceptionHandler ) owner ).getClass();
                // Only the thread name is logged, so the payload must be a non-null Thread.
                return "Core_CrashExceptionHandler uncaughtException(): " + ( ( Thread ) payload ).getName();
            case 6:
                ( ( CrashExceptionHandler ) owner ).getClass();
                return "Core_CrashExceptionHandler processException(): " + ( String ) payload;
            case 7:
                ( ( BigPictureNotificationBuilder ) owner ).getClass();
                // getMessage may return null, and that then appears as null in the text.
                return "PushBase_9.2.2_BigPictureNotificationBuilder  getAnimatedImageFile() : "
                        + ( ( Throwable ) payload ).getMessage();
            case 8:
                ( ( ImageHelper ) owner ).getClass();
                return "PushBase_9.2.2_ImageHelper getBitmapFromUrl(): Downloading Image - " + ( String ) payload;
            case 9:
                // Kinds 9 and 18 pass the owner and the string payload to a static method on the
                // owner's class and return its result as-is.
                return MoEPushWorker.a( ( MoEPushWorker ) owner, ( String ) payload );
            case 10:
                ( ( PayloadProcessor ) owner ).getClass();
                return "PushBase_9.2.2_PushProcessor serverSyncIfRequired() : Request type: " + ( String ) payload;
            case 11:
                ( ( PushActionHandler ) owner ).getClass();
                // getExtras returns null for an Intent without extras, which is logged as null.
                return "PushBase_9.2.2_ActionHandler snoozeAction() : snooze payload: "
                        + ( ( Intent ) payload ).getExtras();
            case 12:
                ( ( PayloadProcessor ) owner ).getClass();
                return "PushBase_9.2.2_RedirectionHandler handleNonDefaultClickAction() : Action "
                        + ( NavigationAction ) payload;
            case 13:
                ( ( PushUtils ) owner ).getClass();
                // Arrays.toString renders the array as a bracketed comma-separated list, so two
                // names x and y give [x, x]. The following intrinsic asserts that the result is
                // non-null.
                String names = Arrays.toString( ( String[] ) payload );
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue( names, "toString(...)" );
                return "Core_CoreUtility verifyClassOnPath() : One of the " + names + " not found.";
            case 14:
                ( ( InAppActionHandler ) owner ).getClass();
                return "PushBase_9.2.2_PushBaseAppStateObserver onStateChange() : " + ( AppState ) payload;
            case 15:
                ( ( EnvironmentHandler ) owner ).getClass();
                // Walks initConfig and then environmentConfig, so both must be non-null or this
                // case throws.
                return "Core_EnvironmentHandler setupEnvironment() : Current Environment: "
                        + ( ( SdkInstance ) payload ).initConfig.environmentConfig.environment;
            case 16:
                ( ( EnvironmentHandler ) owner ).getClass();
                return "Core_EnvironmentHandler setupEnvironment() : Saved Environment: " + ( Environment ) payload;
            case 17:
                ( ( Logger2 ) owner ).getClass();
                return "PushBase_9.2.2_ActionParser actionFromJson() : Not a supported action : " + ( String ) payload;
            case 18:
                String value = ( String ) payload;
                return PushLibraryActivity.b( ( PushLibraryActivity ) owner, value );
            case 19:
                ( ( PushMessageListener ) owner ).getClass();
                return "PushBase_9.2.2_PushMessageListener customizeNotificationBuilder() : NotificationPayload: "
                        + ( CampaignPayload ) payload;
            case 20:
                ( ( PushMessageListener ) owner ).getClass();
                return "PushBase_9.2.2_PushMessageListener customizeNotification() : Payload: " + ( Bundle ) payload;
            case 21:
                ( ( PushMessageListener ) owner ).getClass();
                return "PushBase_9.2.2_PushMessageListener handleCustomAction() : Custom action callback. Payload: "
                        + ( String ) payload;
            case 22:
                ( ( ResourceWrapper ) owner ).getClass();
                CampaignData campaignData = ( CampaignData ) payload;
                // Calls name() on type, so a CampaignData with a null type throws here rather than
                // printing null.
                return "InApp_9.4.0_ConfigurationChangeHandler saveLastInAppShownData() : Saving last in-app shown data: "
                        + campaignData.campaignId + " " + campaignData.type.name();
            case 23:
                ( ( DeliveryLogger ) owner ).getClass();
                return "InApp_9.4.0_DeliveryLogger writeStatsToStorage() : Recorded v1 Stats: "
                        + ( kotlinx.serialization.json.JsonObject ) payload;
            case 24:
                ( ( PushActionHandler ) owner ).getClass();
                return "InApp_9.4.0_Evaluator canShowInAppOnActivity() : InApp blocked on screen: "
                        + ( String ) payload;
            case 25:
                ( ( PushActionHandler ) owner ).getClass();
                return "InApp_9.4.0_Evaluator getEligibleCampaignFromList() : Suitable campaign found: "
                        + ( ( CampaignEvaluation ) payload ).campaignMeta.campaignId;
            case 26:
                ( ( PushActionHandler ) owner ).getClass();
                // The ObjectRef's element is read at invoke time, so the log shows whatever the
                // reference holds then, which may differ from its value when this object was
                // built.
                return "InApp_9.4.0_Evaluator getEligibleCampaignFromList() : Eligible campaign: "
                        + ( ( kotlin.jvm.internal.Ref.ObjectRef ) payload ).element;
            case 27:
                ( ( InAppController ) owner ).getClass();
                return "InApp_9.4.0_InAppController notifyLifecycleChange() : Notifying Listener with data: "
                        + ( LifecycleData ) payload;
            case 28:
                ( ( InAppController ) owner ).getClass();
                // Kind 28 and the default both log removeContextBasedInAppsIfRequired. One prints
                // the campaign id from an evaluation, the other the campaign name from
                // CampaignMeta.
                return "InApp_9.4.0_InAppController removeContextBasedInAppsIfRequired() : will validate context for  "
                        + ( ( CampaignEvaluation ) payload ).campaignMeta.campaignId;
            default:
                ( ( InAppController ) owner ).getClass();
                return "InApp_9.4.0_InAppController removeContextBasedInAppsIfRequired() : removing "
                        + ( ( CampaignMeta ) payload ).campaignName;
        }
    }
}
