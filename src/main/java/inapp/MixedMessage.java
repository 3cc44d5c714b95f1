/*
 * Dispatches on kind to one of 30 behaviours, cases 0 to 28 plus a default, that serve several
 * in-app, view-engine and rich-push classes. Target and argument are stored as plain Objects and
 * cast per case, so a kind paired with objects of the wrong types fails with ClassCastException
 * when invoke runs. Most cases return a log string read at invoke time. Case 6 instead moves
 * accessibility focus onto a view and returns Unit, and case 14 returns whatever
 * RichNotificationHandlerImpl.a produces.
 */
package inapp;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.moengage.richnotification.internal.MoERichPushIntentService;
import com.moengage.richnotification.internal.RichNotificationHandlerImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import builder.TemplateBuilder;
import app.inapp4.LocalRepositoryImpl;
import builders.TimerTemplateBuilder;
import richpush.CarouselBuilder;
import java.util.Set;
import events.EventPayload;
import kotlin.jvm.functions.Function0;
import app.inapp.data.DatabaseMigrationHelper;
import app.inapp.data.InAppDao;
import app.inapp.data.ViewHandler;
import app.inapp.data.WidgetStyle;
import identity.IdentifierSnapshot;
import app.inapp.SessionHolder;
import inapp.model.enums.ViewAlignment;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Ref.IntRef;
import app.heartbeat.Logger2;
import app.models.CampaignData;
import app.models.InAppWidget;
import models.MetaSyncRequest;
import app.models.Spacing;
import nativeview.ContainerViewEngine;
import inapp.nativeview.NativeViewEngine;
import observer.UserStateObserver;
import app.models.InAppPayload;
import kotlin.Unit;
import app.model.EventData;
import app.model.Size;
import util.HashCombiner;
import template.Card;
import template.TemplatePayload;
import app.inapp.view.WidgetViewFactory;

public final class MixedMessage implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public MixedMessage(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Both fields are copied to locals once, and each case then casts them to the types that
        // case expects.
        Object argument = this.argument;
        Object target = this.target;
        switch(this.kind) {
            case 0: {
                ((InAppController)target).getClass();
                // The casts apply to the target's static type only; the SessionHolder is turned
                // into text by its toString during concatenation.
                return "InApp_9.4.0_InAppController onSessionTerminated(): TestInAppSession terminated: " + ((SessionHolder)argument);
            }
            case 1: {
                ((InAppController)target).getClass();
                return "InApp_9.4.0_InAppController showTriggerInAppIfPossible() : " + ((LinkedHashMap)argument);
            }
            case 2: {
                ((MetaSyncManager)target).getClass();
                return "InApp_9.4.0_MetaSyncManager syncMeta() :  identifiers: " + ((IdentifierSnapshot)argument) + " ";
            }
            case 3: {
                ((MetaSyncManager)target).getClass();
                return "InApp_9.4.0_MetaSyncManager syncMeta(): user identifiers are unchanged, cancelling sync with " + ((MetaSyncRequest)argument);
            }
            case 4: {
                ((TriggeredInAppHandler)target).getClass();
                return "InApp_9.4.0_TriggeredInAppHandler showTriggeredInAppIfPossible() : " + ((EventData)argument);
            }
            case 5: {
                ((TriggeredInAppHandler)target).getClass();
                return "InApp_9.4.0_TriggeredInAppHandler onCampaignEvaluationSuccess() : " + ((Map)argument);
            }
            case 6: {
                // Moves accessibility focus onto the shown in-app view.
                ResourceWrapper logger = app.logging.Logger2.adapterRegistry;
                // The focus request is logged first using ModuleMessage kind 2, whose text names
                // the campaign id, so a null campaign throws when that message is built.
                Logger2.logWithDefaults(0, null, null, new ModuleMessage(((CampaignData)argument), 2), 7);
                View view = (View)target;
                // The helper runs only on SDK 28 or later, so older devices skip it and still get
                // the calls below.
                if(Build.VERSION.SDK_INT >= 28) {
                    FocusUtils.markScreenReaderFocusable(view);
                }
                // 1 is View.IMPORTANT_FOR_ACCESSIBILITY_YES, so the view is exposed to
                // accessibility services before focus is requested.
                view.setImportantForAccessibility(1);
                Logger2.logWithDefaults(0, null, null, new ViewMessage(view, 0), 7);
                // 0x40 is AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, which asks for
                // accessibility focus on the view.
                view.performAccessibilityAction(0x40, null);
                // 4 is AccessibilityEvent.TYPE_VIEW_SELECTED; this event is sent after the focus
                // action.
                view.sendAccessibilityEvent(4);
                return Unit.INSTANCE;
            }
            case 7: {
                // Here the target is the current context set, and the argument is concatenated
                // without a cast, so any object or null is accepted.
                return "InApp_9.4.0_Utils isCampaignValidInContext() : currentContext=" + ((Set)target) + ", campaignContexts=" + argument + " ";
            }
            case 8: {
                ((InAppDao)target).getClass();
                // The element of the ObjectRef is read at invoke time, so it reflects whatever
                // value it holds then.
                return "InApp_9.4.0_ViewBuilder showNudgeInApp() : Suitable InApp " + ((ObjectRef)argument).element;
            }
            case 9: {
                ((InAppDao)target).getClass();
                return "InApp_9.4.0_ViewBuilder getPayloadForCampaign() : Campaign Payload: " + ((CampaignData)argument);
            }
            case 10: {
                ((ViewHandler)target).getClass();
                return "InApp_9.4.0_ViewHandler removeAutoDismissRunnable() : filtered cache " + ((ArrayList)argument);
            }
            case 11: {
                StringBuilder builder = new StringBuilder("InApp_9.4.0_ViewHandler buildAndShowInApp() : Could not create view for in-app campaign ");
                ((ViewHandler)target).getClass();
                return HashCombiner.build(builder, ((InAppPayload)argument).campaignId, ')');
            }
            case 12: {
                ((WidgetStyle)target).getClass();
                return "RichPush_6.2.1_IntentActionHandler handleProgressUpdateAction(): " + ((Bundle)argument).getString("gcm_campaign_id");
            }
            case 13: {
                int serviceState = MoERichPushIntentService.b;
                // The prefix is the service's a_3 field, and the IntRef element is read when
                // invoke runs.
                return ((MoERichPushIntentService)target).a_3 + " onHandleIntent() : Next index: " + ((IntRef)argument).element;
            }
            case 14: {
                // This case does not build a text itself; it returns the helper's result for the
                // handler and bundle.
                return RichNotificationHandlerImpl.a(((RichNotificationHandlerImpl)target), ((Bundle)argument));
            }
            case 15: {
                ((CarouselBuilder)target).getClass();
                // Only index 0 of the int array is read, at invoke time, so counts updated after
                // construction appear; an empty array throws ArrayIndexOutOfBoundsException.
                return "RichPush_6.2.1_CarouselBuilder downloadAndSaveImages() : Download complete, success count: " + ((int[])argument)[0];
            }
            case 16: {
                ((CarouselBuilder)target).getClass();
                return "RichPush_6.2.1_CarouselBuilder removeFailedImagesFromPayload() : Updated Rich push payload: " + ((JSONObject)argument);
            }
            case 17: {
                ((CarouselBuilder)target).getClass();
                return "RichPush_6.2.1_CarouselBuilder buildAutoStartCarousel() : Building Card: " + ((Card)argument);
            }
            case 18: {
                ((CarouselBuilder)target).getClass();
                // The ObjectRef element is cast to Bitmap twice, once for the height and once for
                // the width.
                return "RichPush_6.2.1_CarouselBuilder buildAutoStartCarousel() : Image Dimensions: " + "Height: " + ((Bitmap)((ObjectRef)argument).element).getHeight() + " Width: " + ((Bitmap)((ObjectRef)argument).element).getWidth();
            }
            case 19: {
                ((LocalRepositoryImpl)target).getClass();
                return "RichPush_6.2.1_ImageBannerBuilder buildCollapsedImageBanner() : Collapsed template: " + ((com.xiaomi.push.service.H_2)argument);
            }
            case 20: {
                ((TemplateBuilder)target).getClass();
                return "RichPush_6.2.1_TemplateBuilder buildTemplate() : progressAlarmId: " + ((TemplatePayload)argument).progressAlarmId;
            }
            case 21: {
                ((DatabaseMigrationHelper)target).getClass();
                // Width and height come from the DisplayMetrics pixel fields.
                return "RichPush_6.2.1_TemplateHelper scaleBitmap() : Device dimensions: " + "width: " + ((DisplayMetrics)argument).widthPixels + " height: " + ((DisplayMetrics)argument).heightPixels;
            }
            case 22: {
                ((TimerTemplateBuilder)target).getClass();
                return "RichPush_6.2.1_TimerTemplateBuilder checkAndAddChronometer(): format: " + ((String)argument);
            }
            case 23: {
                // Cases 23 to 25 take their prefix from the engine's tag field rather than a fixed
                // string.
                return ((ContainerViewEngine)target).tag + " createPrimaryContainer(): Height: " + ((Size)argument).height + " - Width: " + ((Size)argument).width;
            }
            case 24: {
                return ((ContainerViewEngine)target).tag + " setContainerMargin(): Transformed Margin Spacing : " + ((Spacing)argument);
            }
            case 25: {
                return ((NativeViewEngine)target).tag + " createContainer() : Display type of widget is false. Will not create widget. " + ((InAppWidget)argument);
            }
            case 26: {
                // Here the target is the alignment value, and the gravity is a boxed Integer that
                // concatenation prints as a decimal number.
                return "InApp_9.4.0_ViewEngineUtils setContainerGravity(): viewAlignment: " + ((ViewAlignment)target) + ", gravity: " + ((Integer)argument);
            }
            case 27: {
                // Both ids come from View.getId, read when invoke runs.
                return "InApp_9.4.0_ViewEngineUtils handleBackPress() : will set back press handling, inAppView.id: " + ((RelativeLayout)target).getId() + " focusView.id: " + ((View)argument).getId();
            }
            case 28: {
                ((WidgetViewFactory)target).getClass();
                return "InApp_9.4.0_WidgetBuilder createWidget() : toExclude: " + ((Size)argument);
            }
            // Kind 29 and any kind outside 0 to 28 land here and expect a UserStateObserver
            // target.
            default: {
                ((UserStateObserver)target).getClass();
                return "RichPush_6.2.1_RichNotificationUserStateObserver onStateChange() : " + ((EventPayload)argument);
            }
        }
    }
}
