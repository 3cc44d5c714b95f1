/*
 * Turns a kind code and up to two objects into one log line when invoke is called, so callers hand
 * the logger a Function0 instead of an assembled string. Each kind fixes the text and how owner
 * and value are cast. Kinds 2 to 9 read a tag from owner, kinds 0, 1 and 10 to 26 use only value,
 * and the catch-all default reads both. A value of the wrong type for its kind surfaces as a
 * ClassCastException inside invoke, not at construction.
 */
package inapp.nudge;

import android.media.MediaPlayer;
import android.view.KeyEvent;

import actions.NotifiableEvent;
import app.model.Size;
import kotlin.jvm.functions.Function0;
import identity.UserIdentity;
import app.models.InAppWidget;
import app.models.Spacing;
import jsbridge.JsBridgeLogger;
import app.inapp.layout.LayoutConfig;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.session.UserSession;
import events.EventPayload;
import events.SessionEventDispatcher;
import inapp.model.style.ButtonStyle;
import inapp.model.style.WidgetStyle;
import modules.Module;
import campaign.TriggerEvent;
import app.trigger.CampaignPathInfo;
import campaign.TriggerPoint;
import inapp.widgets.ImageWidgetBuilder;
import inapp.widgets.RatingWidget;
import inapp.widgets.TextWidget;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

// Builds debug log messages; kind selects which message is produced.
public final class DebugLogSupplier implements Function0 {
    /**
     * Selects the switch branch in invoke: 0 to 26 have their own messages, and every other value
     * falls through to the identity-update message.
     */
    public final int kind;
    /**
     * Supplies the logging class's tag for kinds 2 to 9 and the current identity for the default
     * branch; the other kinds never read it.
     */
    public final Object owner;
    /**
     * The object described by the message; the type it is cast to depends on kind.
     */
    public final Object value;

    public DebugLogSupplier(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.value = obj2;
    }

    /**
     * Builds the default-branch supplier: kind 27 has no case, so invoke reports the identity as
     * current and the map as previous. The dispatcher argument is not stored.
     */
    public DebugLogSupplier(SessionEventDispatcher sessionEventDispatcher, UserIdentity userIdentity, Map map) {
        this.kind = 27;
        this.owner = userIdentity;
        this.value = map;
    }

    @Override
    public final Object invoke() {
        CharSequence message;
        // Every branch only builds text; the casts are what tie a kind to its caller's types.
        switch (this.kind) {
            case 0:
                message = "InApp_9.4.0_NudgeBuilder setPrimaryContainerDimensions() : fullScreen dimension: "+
                        ((Size) this.value);
                break;
            case 1:
                message = "InApp_9.4.0_NudgeBuilder transformMarginForInAppPosition() : Position: "
                        +((LayoutConfig) this.value);
                break;
            // Kind 2 reports the prepared player's position, size and aspect ratio. The width is
            // cast to float first so the ratio is not truncated: 1920 by 1080 gives 1.7777778
            // rather than 1. A height of 0 yields Infinity or NaN instead of an exception.
            case 2:
                message = ((VideoNudgeBuilder) this.owner).videoTag
                        +" createView(): onPrepareListener(): currentPosition= "+
                        ((MediaPlayer) this.value).getCurrentPosition()+
                        " videoHeight= "+
                        ((MediaPlayer) this.value).getVideoHeight()+
                        " videoWidth= "+
                        ((MediaPlayer) this.value).getVideoWidth()+
                        " aspectRatio= "+
                        (((float) ((MediaPlayer) this.value).getVideoWidth()) /
                                ((MediaPlayer) this.value).getVideoHeight());
                break;
            case 3:
                message = ' '+
                        ((TextWidget) this.owner).tag+
                         " create() : Will create button widget: "+
                        ((InAppWidget) this.value);
                break;
            case 4:
                message = ' '+
                        ((TextWidget) this.owner).tag+
                        " create() : Style: "+
                        ((ButtonStyle) this.value);
                break;
            case 5:
                message = ' '+
                        ((TextWidget) this.owner).tag+
                        " create() : Padding: "+
                        ((Spacing) this.value);
                break;
            case 6:
                // Kind 6 casts the style's width and height to int, dropping any fraction, so
                // 120.7 becomes 120.
                message = ((ImageWidgetBuilder) this.owner).tag+" loadGif() : Real dimensions: ViewDimension(width:"+
                        (int) ((WidgetStyle) this.value).width+", height: "+
                        (int) ((WidgetStyle) this.value).height;
                break;
            case 7:
                message = ((RatingWidget) this.owner).tag+" create() : Campaign dimensions: "+
                        ((Size) this.value);
                break;
            case 8:
                message = ((TextWidget) this.owner).tag+" createTextView() : Padding: "+
                        ((Spacing) this.value);
                break;
            // Kind 9 logs the key event through its toString.
            case 9:
                message = ((JsBridgeLogger) this.owner).tag+" dispatchKeyEvent() : Event: "+
                        ((KeyEvent) this.value);
                break;
            case 10:
                message = "TriggerEvaluator_2.1.1_CampaignHandler updateCampaignsForEvaluation() : path built "+
                        ((Set) this.value);
                break;
            case 11:
                message = "TriggerEvaluator_2.1.1_CampaignHandler onEventPerformed() : processing event "+
                        ((TriggerEvent) this.value);
                break;
            case 12:
                message = "TriggerEvaluator_2.1.1_CampaignModuleCache removeCampaignFromCache() : "+
                        ((String) this.value);
                break;
            // Kinds 13 and 17 log only the campaign id, while kind 20 logs the whole path info
            // through its toString.
            case 13:
                message = "TriggerEvaluator_2.1.1_CampaignModuleCache addCacheForCampaignPath() : "+
                        ((CampaignPathInfo) this.value).campaignId;
                break;
            case 14:
                message = "TriggerEvaluator_2.1.1_CampaignPathManager doesPathExistForCampaign() : triggerPoint = "+
                        ((TriggerPoint) this.value);
                break;
            // Kind 15 logs only how many nodes the set holds, not the nodes themselves.
            case 15:
                message = "TriggerEvaluator_2.1.1_CampaignPathManager getLastNodesForPath() : last size = "+
                        ((LinkedHashSet) this.value).size();
                break;
            // Kind 16 unwraps the Kotlin ObjectRef and logs whatever it holds when invoke runs, so
            // any change made to the ref before then shows up.
            case 16:
                message = "TriggerEvaluator_2.1.1_CampaignPathManager buildSecondaryTriggeredPath() : path built "+
                        ((ObjectRef) this.value).element;
                break;
            case 17:
                message = "TriggerEvaluator_2.1.1_ModuleCacheManager addCacheForCampaignPath() : "+
                        ((CampaignPathInfo) this.value).campaignId;
                break;
            case 18:
                message = "TriggerEvaluator_2.1.1_TriggerEvaluatorRepository getActiveCampaignsPathInfo() : module = "+
                        ((Module) this.value);
                break;
            case 19:
                message = "TriggerEvaluator_2.1.1_TriggerEvaluatorRepository getActiveCampaignsPathInfo() : activeCampaignPaths = "+
                        ((ArrayList) this.value);
                break;
            case 20:
                message = "TriggerEvaluator_2.1.1_TriggerEvaluatorRepository saveCampaignForModule() : pathInfo = "+
                        ((CampaignPathInfo) this.value);
                break;
            case 21:
                message = "Core_Properties processObjectAttribute() : Passed datatype for "+
                        ((String) this.value)+
                        " isn't supported.";
                break;
            case 22:
                message = "Core_ActionNotifier notifyObservers() : Notifying observers - "+
                        ((NotifiableEvent) this.value);
                break;
            case 23:
                message = "Core_StateNotifier notifyObservers() : Notifying observers - "+
                        ((NotifiableEvent) this.value);
                break;
            case 24:
                message = "Core_StateNotifier onUserUniqueIdSet() : "+
                        ((String) this.value);
                break;
            // Kinds 22, 23 and 25 share the notifying wording but cast value to different types:
            // NotifiableEvent for 22 and 23, EventPayload for 25.
            case 25:
                message = "Core_StateNotifier notifyObservers() : Notifying observers - "+
                        ((EventPayload) this.value);
                break;
            case 26:
                message = "Core_StateNotifier onSessionChanged() : session - "+
                        ((UserSession) this.value);
                break;
            // Reached for kind 27 from the second constructor and for any unlisted kind, which
            // must then carry a UserIdentity owner and a Map value.
            default:
                message = "Core_StateNotifier onUserIdentityUpdated() : current: "+
                        ((UserIdentity) this.owner)+
                        ", previous:"+
                        ((Map) this.value);
                break;
        }
        return message;
    }
}
