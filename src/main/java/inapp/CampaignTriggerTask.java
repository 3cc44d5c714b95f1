/*
 * Runs one of two jobs as a Runnable: pick and show one in-app campaign triggered by events, or
 * hand the whole campaign-to-event map to the core instance's handler. The constructor overload
 * fixes the job, because both overloads take the same three values in a different order. The
 * display job runs its steps in a strict order: permission check, display preparation, campaign
 * selection, event lookup, campaign fetch, then one of three display paths. Each failed step logs
 * and returns early, and any Throwable inside that job is caught and logged.
 */
package inapp;

import android.content.Context;

import app.inapp.data.InAppDao;

import app.logging.Logger2;

import app.model.EventData;
import app.model.SdkInstance;

import app.internal.CoreInstance;
import app.internal.CoreLogMessage;
import app.internal.SdkInstanceCaches;

import app.models.CampaignData;
import app.models.SelfHandledCampaign;
import app.models.TriggerRequestMeta;

import core.log.event.EventSerializer;

import inapp.core.CampaignLogMessage;

import org.json.JSONObject;

import messages.PushUtils;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

import campaign.Campaign;

public final class CampaignTriggerTask implements Runnable {
    // 0: show a triggered in-app campaign, otherwise: hand the campaigns to the core instance.
    public final int kind;
    public final Context context;
    public final SdkInstance instance;
    /**
     * Keys are Campaign objects and values are the EventData that triggered them; the
     * LinkedHashMap's insertion order is the order offered for selection.
     */
    public final LinkedHashMap campaigns;

    /**
     * Taking the Context first selects kind 0, the display job.
     */
    public CampaignTriggerTask(Context context, SdkInstance sdkInstance, LinkedHashMap linkedHashMap) {
        this.kind = 0;
        this.context = context;
        this.instance = sdkInstance;
        this.campaigns = linkedHashMap;
    }

    @Override
    public final void run() {
        LinkedHashMap linkedHashMap = this.campaigns;
        Context context = this.context;
        SdkInstance sdkInstance = this.instance;
        int i2 = this.kind;
        switch (i2) {
            case 0:
                InAppDao inAppDao = new InAppDao(context, sdkInstance, 5);
                try {
                    Logger2.log(sdkInstance.logger, 0, (Throwable) null, null, new CampaignLogMessage(inAppDao, linkedHashMap, 2), 7);
                    // When in-app display is not allowed for this context and instance, nothing is
                    // prepared or selected.
                    if (!ViewSizeHelper.isInAppAllowed(context, sdkInstance)) {
                        Logger2.log(sdkInstance.logger, 0, (Throwable) null, null, new DaoLogMessage(inAppDao, 13), 7);
                        return;
                    }
                    ViewSizeHelper.prepareForDisplay(context, sdkInstance);
                    InAppDao inAppDao2 = inAppDao;
                    // Only the keys, in insertion order, are passed, and the DAO returns at most
                    // one campaign; null means none qualifies and ends the job.
                    Campaign selectCampaignToShow = inAppDao2.selectCampaignToShow(CollectionsKt.toList(linkedHashMap.keySet()));
                    if (selectCampaignToShow == null) {
                        Logger2.log(sdkInstance.logger, 0, (Throwable) null, null, new DaoLogMessage(inAppDao2, 14), 7);
                        return;
                    }
                    Logger2.log(sdkInstance.logger, 0, (Throwable) null, null, new DaoCampaignLogMessage(inAppDao2, selectCampaignToShow, 3), 7);
                    // The selected campaign is looked up again in the same map to recover its
                    // triggering event; a missing entry is logged at level 1 instead of 0.
                    EventData eventData = (EventData) linkedHashMap.get(selectCampaignToShow);
                    if (eventData == null) {
                        Logger2.log(sdkInstance.logger, 1, (Throwable) null, null, new DaoLogMessage(inAppDao2, 15), 6);
                        return;
                    }
                    String str = eventData.eventName;
                    JSONObject attributes = EventSerializer.toJson(eventData.attributes);
                    String timeStamp = PushUtils.getTimeStamp();
                    // The trigger metadata combines the event name, its attributes serialized to
                    // JSON and the current timestamp from PushUtils; a null result stops before
                    // any display path.
                    CampaignData fetchInAppCampaign = inAppDao2.fetchInAppCampaign(selectCampaignToShow, new TriggerRequestMeta(str, timeStamp, attributes));
                    if (fetchInAppCampaign == null) {
                        Logger2.log(sdkInstance.logger, 1, (Throwable) null, null, new DaoLogMessage(inAppDao2, 16), 6);
                        return;
                    }
                    // The scheduled check comes first, so a scheduled campaign goes to the
                    // controller's scheduler even when its display type is SELF_HANDLED.
                    if (ViewSizeHelper.isScheduledCampaign(selectCampaignToShow)) {
                        Logger2.log(sdkInstance.logger, 0, (Throwable) null, null, new DaoLogMessage(inAppDao2, 17), 7);
                        InAppController inAppController = InAppInstanceProvider.getInAppController(sdkInstance);
                        InAppInstanceProvider.getMetaSyncManager(sdkInstance);
                        inAppController.scheduleCampaign(context, selectCampaignToShow, fetchInAppCampaign);
                    } else if (Intrinsics.areEqual((Object) fetchInAppCampaign.displayType, (Object) "SELF_HANDLED")) {
                        Logger2.log(sdkInstance.logger, 0, (Throwable) null, null, new DaoLogMessage(inAppDao2, 18), 7);
                        // The cast holds only if SELF_HANDLED data is a SelfHandledCampaign;
                        // otherwise the ClassCastException is caught and logged below.
                        SelfHandledCampaign selfHandledCampaign = (SelfHandledCampaign) fetchInAppCampaign;
                        InAppInstanceProvider.getMetaSyncManager(sdkInstance);
                        ViewSizeHelper.handleSelfHandled(sdkInstance, selfHandledCampaign, selectCampaignToShow);
                    } else {
                        Logger2.log(sdkInstance.logger, 0, (Throwable) null, null, new DaoLogMessage(inAppDao2, 19), 7);
                        // Every other campaign is rendered at once through the controller's view
                        // handler.
                        InAppInstanceProvider.getInAppController(sdkInstance).getViewHandler().displayCampaign(context, selectCampaignToShow, fetchInAppCampaign);
                    }
                } catch (Throwable th) {
                    // A Throwable from any step above ends the job with a level 1 log that carries
                    // the exception.
                    Logger2.log(sdkInstance.logger, 1, th, null, new DaoLogMessage(inAppDao, 20), 4);
                }
                return;
            default:
                LinkedHashMap linkedHashMap2 = SdkInstanceCaches.coreInstances;
                // The core instance is looked up per SdkInstance; only the processCampaigns call
                // below is inside the try.
                CoreInstance coreInstance = SdkInstanceCaches.getCoreInstance(sdkInstance);
                // This check runs outside the try, so a null context makes run() throw instead of
                // logging.
                Intrinsics.checkNotNullParameter(context, "context");
                try {
                    coreInstance.handler.processCampaigns(context, linkedHashMap);
                } catch (Throwable th2) {
                    Logger2.log(coreInstance.instance.logger, 1, th2, null, new CoreLogMessage(coreInstance, 13), 4);
                }
                return;
        }
    }

    /**
     * Taking the SdkInstance first selects kind 1, the hand-off to the core instance.
     */
    public CampaignTriggerTask(SdkInstance sdkInstance, Context context, LinkedHashMap linkedHashMap) {
        this.kind = 1;
        this.instance = sdkInstance;
        this.context = context;
        this.campaigns = linkedHashMap;
    }
}
