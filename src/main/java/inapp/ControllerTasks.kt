package inapp

import android.content.Context
import app.models.CampaignData
import app.model.SdkInstance
import app.tasks.BackgroundTask
import campaign.Campaign
import java.util.LinkedHashMap

/**
 * The jobs the controller builds under its own names: the test-event sync, the delayed show and the triggered show.
 *
 * The periodic test in-app event sync (SyncTask kind 0).
 */
internal fun SyncRunnable(controller: InAppController, context: Context): Runnable = SyncTask(controller, context, 0)

/** Shows a delayed campaign once its delay ran out (BackgroundTask type 6). */
internal fun ScheduleRunnable(controller: InAppController, context: Context, campaignData: Campaign, payload: CampaignData?): Runnable =
    BackgroundTask(controller, context, campaignData, payload, 6)

/** Picks and shows a campaign for the triggering events (CampaignTriggerTask kind 0). */
internal fun TriggerTask(context: Context, sdkInstance: SdkInstance, attrs: LinkedHashMap<*, *>?): Runnable =
    CampaignTriggerTask(context, sdkInstance, attrs ?: LinkedHashMap<Any, Any>())
