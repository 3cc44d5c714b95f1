package app.push.notify

import android.content.Context
import app.notify.handler.PushHandler
import app.push.model.CampaignPayload

/**
 * Jobs of the display pipeline: tell the listener of a received payload, or store the shown campaign's payload.
 */
class ListenerTask private constructor(
    private val context: Context,
    private val handler: PushNotificationHandler,
    private val campaign: CampaignPayload,
    private val storesPayload: Boolean
) : Runnable {
    /** Tells the message listener of the received payload. */
    constructor(handler: PushNotificationHandler, context: Context, campaign: CampaignPayload) :
        this(context, handler, campaign, false)

    /** Stores the payload of the shown campaign for re-notifications and reminders (until its inbox expiry). */
    constructor(context: Context, handler: PushNotificationHandler, campaign: CampaignPayload) :
        this(context, handler, campaign, true)

    override fun run() {
        val sdk = handler.sdk
        try {
            // The constructor is chosen by argument order: context first stores the payload,
            // handler first notifies the listener. Swapping the arguments changes the job.
            if (storesPayload) {
                PushModuleRegistry.getRepository(context, sdk).localRepository.storePayload(
                    campaign.campaignId,
                    work.NotificationUtils.toJsonString(campaign.payload),
                    campaign.inboxExpiry
                )
            } else {
                PushHandler(sdk, 4).notifyPushListener(context, campaign.payload)
            }
        } catch (t: Throwable) {
            // Any failure, including a storage error, is logged rather than thrown to the task's
            // runner.
            sdk.logger.log(1, t) { "ListenerTask run() : " }
        }
    }
}
