/*
 * Turns an incoming push Bundle into a posted Android notification: it decides whether the payload
 * may be shown, builds and posts the notification, and records what was shown. showNotification
 * holds one lock while it parses the payload and rejects unsuitable ones by throwing. It then
 * dismisses an older notification, stores the campaign and builds through buildNotification. After
 * the first post it may rebuild through buildRichNotification or a large icon and post again under
 * the same tag. Shared state is the repository's CAMPAIGNLIST table and the last-shown campaign id
 * and tag preferences, written by saveCampaignShown and read by
 * dismissPreviousNotificationIfRequired and cancelPreviousRichNotification.
 */
package app.push.notify

import notifications.NotificationBuilder.Action as l_2
import notifications.NotificationBuilder as r_2
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity as H_2
import analytics.AttributeBundle
import app.inapp.data.DebugFlags
import app.common.WhereClause
import app.dispatch.PushDelivery
import app.internal.InstanceMap
import app.push.model.CampaignPayload
import app.model.SdkInstance
import app.notify.handler.PushHandler
import app.push.DeliveryLogger
import core2.ExecutorProvider
import app.push.MissingPermissionException
import app.push.NotificationBuilderParams
import messages.PushUtils
import app.push.RichNotificationData
import app.rich.RichNotificationManager
import app.push.RichNotificationResult
import app.storage.QueryParams
import app.tasks.TaskEvent
import app.tracking.SdkStatsTracker
import com.moengage.pushbase.activities.PushClickDialogTracker
import com.moengage.pushbase.activities.PushTracker
import com.moengage.pushbase.internal.MoEPushReceiver
import com.moengage.pushbase.internal.MoEPushWorker
import com.moengage.pushbase.push.PushMessageListener
import org.json.JSONArray
import org.json.JSONObject
import work.NotificationUtils
import richcontent.NotificationContent

/**
 * Bound to one SdkInstance; every repository, cache and logger lookup below goes through that
 * instance, apart from the shown-event task in buildRichNotification, which runs on the default
 * instance.
 */
class PushNotificationHandler(val sdk: SdkInstance) {

    /**
     * Guards the whole of showNotification, so the stored-campaign check and the later
     * saveCampaignShown for one payload finish before another payload's checks start; without it
     * two copies of a campaign could both pass the duplicate check.
     */
    val lock = Any()

    /**
     * Evaluator for the display checks, template support and rich-result flags; the extra
     * PushHandler instances in showNotification and handleBundle are separate objects created per
     * call.
     */
    internal val campaignManager = PushHandler(sdk, false, false)

    /**
     * Read from the module cache at construction; showNotification re-reads it before posting, so
     * a listener replaced in the cache later is used by that call and by later calls to
     * notificationCleared and trackReceivedPayload.
     */
    var pushListener: PushMessageListener = PushModuleRegistry.getCache(sdk).messageListener

    /**
     * Builds, but does not post, the base notification for a campaign: content text, icons,
     * colour, action buttons, auto-dismiss, delete and click intents, and the posted time.
     * showNotification posts the result and may later change and repost the same builder.
     */
    fun buildNotification(
        context: Context,
        campaignPayload: CampaignPayload,
        params: NotificationBuilderParams,
        clickIntent: Intent,
    ): r_2 {
        sdk.logger.log { "PushNotificationHandler buildNotification() : Will build notification from payload" }
        val i = campaignPayload.payload
        // A missing re-notify key reads as false, so an ordinary payload is treated as a first
        // show.
        val isReNotify = i.getBoolean("moe_re_notify", false)
        if (!isReNotify) {
            // Payload-received callback fires only on the first show, not again on a
            // re-notification of the same payload.
            pushListener.onPushPayloadReceived(context)
        }
        // The params fields are cast with `as`; if they hold other types a ClassCastException is
        // thrown, which the catch in showNotification logs as a rejected payload.
        val payload = params.config as CampaignPayload
        val channelId = payload.channelId
        val builderContext = params.context as Context
        // When the requested channel does not exist, the payload's channelId is overwritten, so
        // the builder below and showSummaryNotification (which reads params.config) both use the
        // fallback channel.
        if (!NotificationUtils.isNotificationChannelAvailable(builderContext, channelId)) {
            payload.channelId = "moe_default_channel"
        }

        val builder = r_2(builderContext, payload.channelId)

        builder.run {
            val content = params.data as NotificationContent
            val title = content.title
            e = r_2.b(title)
            val message = content.message
            f = r_2.b(message)
            val subTitle = content.summary
            // A blank summary leaves the builder's default untouched instead of setting empty
            // text.
            if (!subTitle.isBlank()) {
                m = r_2.b(subTitle)
            }
        }
        val sdkInstance = params.state as SdkInstance
        val smallIcon = sdkInstance.initConfig.push.meta.smallIcon
        // -1 means no small icon was configured in the init config, and the builder's default is
        // kept.
        if (smallIcon != -1) {
            builder.y.icon = smallIcon
        }
        params.loadBitmapIcon(builder)

        val color = sdkInstance.initConfig.push.meta.notificationColor
        if (color != -1) {
            // The configured value is a colour resource id, resolved to a colour value through the
            // context's resources.
            builder.r = builderContext.resources.getColor(color)
        }
        val actions = payload.actionButtons
        if (actions.isNotEmpty()) {
            // One try covers the whole loop, so an exception on any button stops the remaining
            // buttons while the notification still builds with the buttons added before it.
            try {
                sdkInstance.logger.log { "PushNotificationHandler buildNotification() : Adding action buttons" }
                val actionCount = actions.size
                var actionIndex = 0
                while (actionIndex < actionCount) {
                    val action = actions[actionIndex]
                    // The index is advanced before the `continue` below, so a button without
                    // action JSON is skipped without stalling the loop.
                    actionIndex++
                    val actionJson = action.action ?: continue
                    val payloadBundle = payload.payload
                    // the remind-later action opens the dialog tracker, all others the regular redirect
                    val openedIntent =
                        if ("remindLater" == actionJson.getString("name")) {
                            // getString throws JSONException when the action has no name key,
                            // which ends button creation through the catch below.
                            Intent(
                                builderContext,
                                PushClickDialogTracker::class.java
                            ).apply {
                                // NEW_TASK with CLEAR_TASK starts the dialog activity in a fresh
                                // task, since the intent fires from outside any activity.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                putExtras(payloadBundle)
                            }
                        } else {
                            NotificationUtils.getRedirectIntent(builderContext, payloadBundle)
                        }
                    // The button's id travels with the click so the receiving side can tell which
                    // button was pressed.
                    openedIntent.putExtra("moe_action_id", action.actionId)
                    // The single action is wrapped as an object with an actions array holding that
                    // one action, and is passed as a string extra.
                    val jsonArray = JSONArray().apply {
                        put(action.action)
                    }
                    val jsonObject = JSONObject().apply {
                        put("actions", jsonArray)
                    }
                    openedIntent.putExtra("moe_action", jsonObject.toString())
                    // A fresh request code per button keeps Android from reusing one PendingIntent
                    // for several buttons, because intents that differ only in extras count as
                    // equal.
                    val pendingIntent = PushUtils.getActivityPendingIntent(
                        PushUtils.getUniqueNumber(),
                        builderContext,
                        openedIntent
                    )
                    val notificationAction = l_2(0, action.title, pendingIntent)
                    builder.b.add(notificationAction)
                }
            } catch (throwable: Throwable) {
                sdkInstance.logger.log(1, throwable) {
                    "PushNotificationHandler buildNotification() : Exception while adding notification actions for the notification"
                }
            }
        }

        // Only low-importance channels get the text style here; for high-importance channels
        // showNotification applies it after the rich template attempt.
        if (!isHighImportanceChannel(context, campaignPayload)) {
            sdk.logger.log { "PushNotificationHandler buildNotification() : low importance channel, setting defaults." }
            params.buildTextStyle(builder)
        }

        val addOnFeatures = payload.addOnFeatures
        if (addOnFeatures.autoDismissTime != -1L) {
            sdkInstance.logger.log { "PushNotificationHandler buildNotification() : Setting timeout for the notification." }
            // autoDismissTime is in seconds and is used below as an absolute wall-clock time; if
            // it is 600 seconds past the current time, the alarm fires at that moment, or the
            // builder receives about 600000 ms on API 26 and later.
            val expiryTime = addOnFeatures.autoDismissTime * 1000

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val requestCode = PushUtils.getUniqueNumber()
                val dismissIntent = Intent(builderContext, MoEPushReceiver::class.java)
                // The campaign id lets the receiver identify which notification the alarm is meant
                // to dismiss.
                dismissIntent.putExtra("gcm_campaign_id", payload.campaignId)
                dismissIntent.action = "MOE_ACTION_NOTIFICATION_AUTO_DISMISS"

                // timeouts are not supported by the builder below API 26, dismiss through an alarm
                val pendingDismissIntent =
                    PushUtils.getBroadcastPendingIntent(requestCode, builderContext, dismissIntent)
                val alarmManager = builderContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // RTC_WAKEUP takes an absolute wall-clock time in ms and wakes the device, so the
                // dismissal happens even while the device is asleep.
                alarmManager.set(AlarmManager.RTC_WAKEUP, expiryTime, pendingDismissIntent)
            } else {
                // On API 26 and later the value given is relative: the absolute expiry minus the
                // current time.
                builder.w = expiryTime - System.currentTimeMillis()
            }
        }

        // setting delete intent to track dismissal
        val intent = Intent(builderContext, MoEPushWorker::class.java)
        // The full payload rides on the delete intent so the worker can identify which campaign
        // was swiped away.
        intent.putExtras(payload.payload)
        intent.action = "ACTION_NOTIFICATION_CLEARED"
        val deletePendingIntent = PushUtils.getServicePendingIntent(
            PushUtils.getUniqueNumber() or 0x1f5,
            builderContext,
            intent
        )
        // Fires when the user dismisses the notification, handing control to the worker with the
        // cleared action.
        builder.y.deleteIntent = deletePendingIntent

        // setting click pending intent
        builder.g = PushUtils.getActivityPendingIntent(
            PushUtils.getUniqueNumber(),
            builderContext,
            clickIntent
        )

        // a re-notification keeps the time it was first posted
        if (!isReNotify) {
            i.putLong("moe_notification_posted_time", System.currentTimeMillis())
        }
        // Bundle.getLong returns 0 when the key was never stored, for example on a re-notification
        // of a payload that carried no posted time.
        builder.y.`when` = i.getLong("moe_notification_posted_time")

        builder.z = isReNotify

        // A group key, when present, groups this notification with the summary posted by
        // showSummaryNotification.
        val notificationTag = campaignPayload.addOnFeatures.groupKey
        notificationTag?.let { groupKey ->
            builder.n = groupKey
        }
        return builder
    }

    /**
     * Build a local notification instance for the rich push category if applicable.
     *
     * @param context Android Context
     * @param campaignPayload The push campaign payload received from the server.
     */
    fun buildRichNotification(
        context: Context,
        campaignPayload: CampaignPayload,
        builder: r_2,
        clickIntent: Intent,
    ): RichNotificationResult {
        // Called by showNotification only when the campaign manager reports template support; the
        // returned flags decide whether the notification counts as updated.
        sdk.logger.log { "PushNotificationHandler buildRichNotification() : Attempting to build rich notification" }

        val data = RichNotificationData(campaignPayload, builder, clickIntent)

        // When no rich handler is registered, a result with all flags false is used, so the rest
        // of the method behaves as for a failed template.
        val result = RichNotificationManager.handler?.buildTemplate(context, data, sdk)
            ?: RichNotificationResult(7, false, false)

        sdk.logger.log {
            "PushNotificationHandler buildRichNotification() : Was rich notification built successfully? " +
                    campaignManager.hasAnyFlagEnabled(result)
        }

        val evaluatorSdk = campaignManager.sdkInstance
        // All three must hold; for example on API 33 a successful template with isCollapsedUpdated
        // false is not made ongoing, while the same result on API 30 is.
        val shouldMakeOngoing = NotificationUtils.isRichPushSupported(campaignPayload, evaluatorSdk) &&
                campaignManager.hasAnyFlagEnabled(result) &&
                (result.isCollapsedUpdated || Build.VERSION.SDK_INT < Build.VERSION_CODES.S)

        evaluatorSdk.logger.log { "PushHandler shouldMakeOngoing() : $shouldMakeOngoing" }

        if (shouldMakeOngoing) {
            builder.c(2, true)
        }

        // The shown event is tracked only when a rich template was applied and this is not a
        // re-notification.
        if (campaignManager.hasAnyFlagEnabled(result)) {
            val i = campaignPayload.payload
            if (!i.getBoolean("moe_re_notify", false)) {
                val trackExtras = AttributeBundle(2).apply {
                    addAttribute(campaignPayload.campaignId, "gcm_campaign_id")
                }
                DeliveryLogger.addAttributes(i, trackExtras, sdk)
                // The shown event is marked non-interactive, as it is logged without any user
                // action.
                trackExtras.isInteractive = false
                val trackingHandler = PushCoreController.getController(sdk).dataTrackingHandler
                val trackerSdk = trackingHandler.sdkInstance
                // When the shown event is not whitelisted in remote config, the result is returned
                // untracked; display continues because the caller only uses the result.
                if (!trackerSdk.remoteConfig.dataTrackingConfig.whitelistedEvents.contains("MOE_NOTIFICATION_SHOWN")) {
                    trackerSdk.logger.log { "DataTrackingHandler trackEvent() : MOE_NOTIFICATION_SHOWN is not whitelisted." }
                    return result
                }
                val defaultInstance = InstanceMap.defaultInstance
                // The event is queued on the default instance's task handler, not this one; with
                // no default instance the event is dropped.
                if (defaultInstance != null) {
                    defaultInstance.taskHandler.execute(
                        TaskEvent("TRACK_EVENT", false) {
                            PushCoreController.getController(defaultInstance)
                                .trackEvent(context, "MOE_NOTIFICATION_SHOWN", trackExtras)
                        }
                    )
                }
            }
        }
        return result
    }

    /**
     * Cancels the pending alarms of an earlier campaign shown with the same notification id.
     *
     * @param context Android Context
     * @param campaignPayload The push campaign payload received from the server.
     */
    fun cancelPreviousRichNotification(
        context: Context,
        campaignPayload: CampaignPayload
    ) {
        sdk.logger.log { "PushNotificationHandler cancelPreviousRichNotification() : Cancel previous alarms (if any) for same notificationId" }
        // Nothing is cancelled when the campaign has no notification id or a blank one.
        val notificationId = campaignPayload.addOnFeatures.notificationId
        if (notificationId != null) {
            val campaignStorage = PushModuleRegistry.getRepository(context, sdk)
            val localRepository = campaignStorage.localRepository
            var campaignPayloadFound: CampaignPayload? = null
            if (!notificationId.isBlank()) {
                var cursor: Cursor? = null
                try {
                    // latest campaign stored for this notification id
                    cursor = localRepository.dataAccessor.dbAdapter.query(
                        "CAMPAIGNLIST",
                        QueryParams(
                            arrayOf("campaign_id"),
                            WhereClause(10, "notification_id =?", arrayOf(notificationId)),
                            orderBy = "sent_time DESC"
                        )
                    )
                    // With sent_time DESC ordering, the first row is the most recently sent
                    // campaign for this notification id; an empty result leaves
                    // campaignPayloadFound null.
                    if (cursor != null && cursor.moveToFirst()) {
                        // getColumnIndexOrThrow throws if the column is absent; the catch logs it
                        // and no alarms are cancelled.
                        val campaignId = cursor.getString(cursor.getColumnIndexOrThrow("campaign_id"))
                        campaignPayloadFound = localRepository.getCampaignPayload(campaignId)
                    }
                } catch (throwable: Throwable) {
                    localRepository.sdkInstance.logger.log(1, throwable) {
                        "LocalRepository getCampaignPayloadForNotificationId() : "
                    }
                } finally {
                    // Closed in finally, so the cursor is released on success, on an empty result
                    // and on an exception.
                    cursor?.close()
                }
            }
            if (campaignPayloadFound != null) {
                val metadata = campaignPayloadFound.payload
                // The rich handler, if registered, cancels its own alarms for the older payload
                // before the snooze and remind-later alarms are cancelled.
                RichNotificationManager.handler?.cancelAlarm(context, sdk, metadata)

                sdk.logger.log { "PushNotificationHandler cancelPreviousRichNotification() : Cancelling snooze alarm" }

                NotificationUtils.cancelAlarm(
                    context,
                    sdk,
                    metadata,
                    metadata.getInt("snooze_alarm_id")
                )

                sdk.logger.log { "PushNotificationHandler cancelPreviousRichNotification() : Cancelling remind later alarm" }

                NotificationUtils.cancelAlarm(
                    context,
                    sdk,
                    metadata,
                    metadata.getInt("remind_later_alarm_id")
                )
            }
        }
    }

    /**
     * Creates the intent that is opened when the notification is clicked.
     *
     * @param context Android Context
     * @param payload The campaign payload received over network.
     *
     * @return Intent for the [PushTracker] activity carrying the campaign payload.
     */
    fun createTrackerIntent(
        context: Context,
        payload: CampaignPayload
    ): Intent {
        sdk.logger.log {
            "PushNotificationHandler createTrackerIntent() : Creating intent for ${payload.campaignId}"
        }
        return Intent(context, PushTracker::class.java).apply {
            // Using the current time as the action makes each tracker intent differ for
            // Intent.filterEquals, so PendingIntents for separate notifications do not collapse
            // into one.
            action = "" + System.currentTimeMillis()
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtras(payload.payload)
        }
    }

    /**
     * Main display path: every rejection is signalled by throwing, caught at the end, logged, and
     * followed by processed tracking; acceptance falls through to the same tracking after the
     * display block.
     */
    fun showNotification(context: Context, payload: Bundle) {
        synchronized(lock) {
            // Stays null until the payload is parsed, so failures before parsing skip processed
            // tracking.
            var trackingId: String? = null
            try {
                sdk.logger.log { "PushNotificationHandler showNotification() : Attempting to show notification." }

                val missingPermission =
                    MissingPermissionException("Push permission missing to display the notification")
                // In debug builds without notification permission the exception is thrown on an
                // executor thread, so this call carries on displaying.
                if (DebugFlags.isDebugBuild && !PushUtils.hasNotificationPermission(context)) {
                    ExecutorProvider.getExecutor().execute { throw missingPermission }
                }

                if (!SdkStatsTracker.state.isEnabled(payload)) {
                    throw IllegalStateException("Not a MoEngage payload, will not process.")
                }

                if (!campaignManager.isPushEnabled(context)) {
                    throw IllegalStateException("Cannot show notification in current SDK state.")
                }

                val campaignPayload = PushHandler(sdk, 4).parsePushPayload(payload)
                trackingId = campaignPayload.addOnFeatures.trackingId

                // Submitted before the silent-push and validity checks, so the listener task runs
                // for payloads that are rejected next.
                sdk.taskHandler.submitRunnable(ListenerTask(this, context, campaignPayload))
                if ("gcm_silentNotification" == campaignPayload.notificationType) {
                    // A silent push still triggers the permission-changed handling before the
                    // payload is rejected from display.
                    PushHandler(sdk, 3).onPushPermissionChanged(context, true)
                    throw IllegalStateException("Cannot show campaign, silent push")
                }
                if (!campaignManager.showPushNotification(campaignPayload)) {
                    throw IllegalStateException("Cannot show notification, either payload is invalid or not enough meta data to show campaign.")
                }
                // Duplicate delivery check against stored campaigns; saveCampaignShown below
                // writes the row this check looks for on later deliveries.
                if (campaignManager.isCampaignStored(context, campaignPayload)) {
                    throw IllegalStateException("Campaign already shown, cannot show campaign again.")
                }
                if (campaignPayload.addOnFeatures.notificationId != null) {
                    // Alarms of the earlier campaign with this notification id are cancelled
                    // before the latest-check, so they are cancelled even if this campaign is then
                    // ignored.
                    cancelPreviousRichNotification(context, campaignPayload)
                    val notificationId = campaignPayload.addOnFeatures.notificationId
                    // a campaign older than the one stored for the same notification id is dropped
                    val isLatestNotification = if (notificationId != null && !notificationId.isBlank()) {
                        // The comparison is <=, so a campaign with the same sent time as the
                        // stored one still counts as latest.
                        PushModuleRegistry.getRepository(context, campaignManager.sdkInstance)
                            .getLatestSentTime(notificationId) <= campaignPayload.campaignMeta.sentTime
                    } else {
                        true
                    }
                    if (!isLatestNotification) {
                        throw IllegalStateException(
                            "Notification with " + campaignPayload.addOnFeatures.notificationId + " is not latest, ignoring."
                        )
                    }
                }

                // debug app ids are only shown in the test environment and vice versa
                val appId = payload.getString("moe_app_id", null)
                val isTestEnvironment = sdk.instanceMeta.isTestEnvironment
                // The second part is true exactly when the debug suffix and the test flag
                // disagree; for example an id ending in _DEBUG with isTestEnvironment false gives
                // (false or true) and (true or false), so it is rejected, while _DEBUG with the
                // test flag set passes.
                if (appId == null || appId.isBlank() ||
                    (!appId.endsWith("_DEBUG") || !isTestEnvironment) && (appId.endsWith("_DEBUG") || isTestEnvironment)
                ) {
                    throw IllegalStateException("Campaign not suitable for currently set environment.")
                }

                pushListener = PushModuleRegistry.getCache(sdk).messageListener
                sdk.logger.log { "PushNotificationHandler showNotification() : Push listener updated." }
                // The received callback runs on the main thread and only on a first show.
                if (!NotificationUtils.isReNotification(campaignPayload.payload)) {
                    PushUtils.postOnMainThread {
                        pushListener.onNotificationReceived(context, campaignPayload.payload)
                    }
                }
                pushListener.logNotificationReceived()
                val isReNotification = NotificationUtils.isReNotification(payload)
                sdk.logger.log { "PushNotificationHandler showNotification() : Is re-notification: $isReNotification" }
                if (!isReNotification) {
                    // The received time is stamped on a first show only, so a re-notification
                    // keeps its original value.
                    payload.putLong("MOE_MSG_RECEIVED_TIME", System.currentTimeMillis())
                }

                // Suppression is ignored for re-notifications: a suppressed campaign that comes
                // back as a re-notification is displayed.
                if (!campaignPayload.addOnFeatures.shouldSuppressDisplay || isReNotification) {
                    // Labelled so early exits leave only this block; processed tracking after it
                    // still runs.
                    run display@{
                        // Must come before saveCampaignShown, which overwrites the last-shown
                        // campaign id and tag that this dismissal reads.
                        dismissPreviousNotificationIfRequired(context, campaignPayload)
                        var notificationTag = campaignPayload.addOnFeatures.notificationId
                        // With no usable notification id, a tag derived from the campaign id is
                        // used for this post, the later repost and the stored last-shown tag.
                        if (notificationTag == null || notificationTag.isBlank()) {
                            notificationTag = NotificationUtils.getNotificationTag(campaignPayload.campaignId)
                        }
                        saveCampaignShown(context, campaignPayload, false, notificationTag)
                        val clickIntent = createTrackerIntent(context, campaignPayload)
                        val params = NotificationBuilderParams(context, campaignPayload, sdk)
                        // Importance is computed once and decides the first post, the tracking
                        // order and the repost below.
                        val isHighImportance = isHighImportanceChannel(context, campaignPayload)
                        val builder = buildNotification(context, campaignPayload, params, clickIntent)
                        pushListener.logNotificationBuilt(campaignPayload)
                        val notification = builder.a()
                        pushListener.logNotificationCreated(payload)
                        // The group summary is posted before the child notification.
                        showSummaryNotification(context, params, campaignPayload)
                        // High-importance channels are not posted here but only once, after the
                        // rich or style step; a re-notification with skipInitialPostOnReNotify
                        // also skips this first post.
                        if ((!campaignPayload.addOnFeatures.skipInitialPostOnReNotify || !isReNotification) && !isHighImportance) {
                            NotificationUtils.notify(context, notification, notificationTag)
                        }
                        // The high-importance flag is what saveNotificationPayload receives as its
                        // auto-cancellable channel flag.
                        saveNotificationPayload(context, campaignPayload, isHighImportance)
                        if (!isHighImportance) {
                            // Low-importance notifications are tracked right after the first post;
                            // high-importance ones are tracked after the final post below.
                            trackReceivedPayload(context, payload)
                        }
                        var isUpdated: Boolean
                        if (campaignManager.isTemplateSupported(context, campaignPayload)) {
                            val result = buildRichNotification(context, campaignPayload, builder, clickIntent)
                            sdk.logger.log {
                                "PushNotificationHandler showNotification() : Rich notification updated: " +
                                        campaignManager.hasAnyFlagEnabled(result)
                            }
                            isUpdated = campaignManager.hasAnyFlagEnabled(result)
                            // A template that did not apply defaults leaves the text style to be
                            // set here for high-importance channels, which buildNotification
                            // skipped.
                            if (!result.hasAppliedDefaults && isHighImportance) {
                                sdk.logger.log { "PushNotificationHandler showNotification() : Setting defaults for high importance channel." }
                                params.buildTextStyle(builder)
                            }
                            // A re-notification whose template says no re-notify ends display here
                            // with no second post.
                            if (isReNotification && !result.shouldReNotify) {
                                sdk.logger.log { "PushNotificationHandler showNotification() : Re-notification not required." }
                                return@display
                            }
                        } else {
                            isUpdated = false
                            if (isHighImportance) {
                                params.buildTextStyle(builder)
                            }
                        }
                        if (!isUpdated) {
                            val imageUrl = campaignPayload.imageUrl
                            val largeIconUrl = campaignPayload.largeIconUrl
                            // Without a rich update, a non-blank image or large-icon URL still
                            // counts as an update through the large icon.
                            if (!(imageUrl == null || imageUrl.isBlank()) || !(largeIconUrl == null || largeIconUrl.isBlank())) {
                                sdk.logger.log { "PushNotificationHandler showNotification() : Applying notification style." }
                                params.loadLargeIcon(builder)
                                isUpdated = true
                            }
                        }
                        // A low-importance notification was already posted above, so it is
                        // reposted only when something changed; a high-importance one always
                        // continues, since it has not been posted yet.
                        if (!isUpdated && !isHighImportance) {
                            sdk.logger.log { "PushNotificationHandler showNotification() : Notification not updated, not posting again." }
                            return@display
                        }
                        if (!isHighImportance) {
                            sdk.logger.log { "PushNotificationHandler showNotification() : Updating the posted notification silently." }
                            builder.z = true
                        }
                        val updatedNotification = builder.a()
                        // Reposts the changed notification under the same tag as the first post.
                        NotificationUtils.notify(context, updatedNotification, notificationTag)
                        if (isHighImportance) {
                            trackReceivedPayload(context, payload)
                        }
                    }
                } else {
                    sdk.logger.log { "PushNotificationHandler showNotification() : Notification will not be displayed." }
                    sdk.logger.log { "PushNotificationHandler showNotification() : Saving campaign data." }
                    // A suppressed campaign is logged as delivered with the flag false and handed
                    // to the suppression handling.
                    DeliveryLogger.logNotificationDelivery(context, sdk, campaignPayload.payload, false)
                    NotificationUtils.handleSuppressedNotification(context, campaignPayload, sdk)
                    // Saved as auto-cancellable with no tag, so the last-shown campaign id and tag
                    // preferences are left unchanged.
                    saveCampaignShown(context, campaignPayload, true, null)
                }
            } catch (throwable: Throwable) {
                // Nested try/finally makes processed tracking run even if logging the failure
                // throws.
                try {
                    sdk.logger.log(1, throwable) { "PushNotificationHandler showNotification() : " }
                } finally {
                    if (trackingId != null) {
                        DeliveryTracker(sdk).trackProcessed(trackingId)
                    }
                }
                return
            }
            // Reached after a completed display, a suppressed display or an early exit from the
            // display block.
            DeliveryTracker(sdk).trackProcessed(trackingId)
        }
    }

    /**
     * Removes the last shown notification when it belongs to another campaign and multiple
     * notifications are not allowed for this campaign.
     */
    fun dismissPreviousNotificationIfRequired(
        context: Context,
        campaignPayload: CampaignPayload
    ) {
        // Nothing is dismissed when this campaign allows multiple notifications.
        if (!campaignPayload.addOnFeatures.shouldShowMultipleNotification) {
            val evaluatorSdk = campaignManager.sdkInstance
            evaluatorSdk.logger.log { "PushHandler isSameCampaign() : ${campaignPayload.campaignId}" }
            // A repeat of the last shown campaign keeps its notification; only a different
            // campaign clears the previous one.
            val isSameCampaign = PushModuleRegistry.getRepository(context, evaluatorSdk)
                .localRepository.getLastShownCampaignId() == campaignPayload.campaignId
            evaluatorSdk.logger.log { "PushHandler isSameCampaign() : should remove previous: ${!isSameCampaign}" }
            if (!isSameCampaign) {
                sdk.logger.log { "PushNotificationHandler dismissPreviousNotificationIfRequired() : Removing previous notification." }
                sdk.logger.log { "PushNotificationHandler dismissPreviousNotificationIfRequired() : Fetching last shown notification tag." }
                val localRepository = PushModuleRegistry.getRepository(context, sdk).localRepository
                val storedTag = localRepository.dataAccessor.preferences
                    .getString("PREF_LAST_SHOWN_NOTIFICATION_TAG", "")
                // A missing preference becomes an empty string, so a blank or never-stored tag
                // leads to no cancellation.
                val lastShownTag = storedTag ?: ""
                if (!lastShownTag.isBlank()) {
                    NotificationUtils.cancelNotification(context, lastShownTag)
                    val previousCampaign =
                        localRepository.getCampaignPayload(localRepository.getLastShownCampaignId())
                    if (previousCampaign != null) {
                        // The rich module is told of the dismissal only when the previous
                        // campaign's payload is still stored.
                        RichNotificationManager.onNotificationDismissed(context, previousCampaign.payload, sdk)
                    }
                }
            }
        }
    }

    /**
     * Check if the notification channel is high priority.
     *
     * @param context Android Context
     * @param payload The received payload for the campaign.
     *
     * @return True if importance is high else false
     */
    fun isHighImportanceChannel(
        context: Context,
        payload: CampaignPayload
    ): Boolean {
        // When channel-importance checking is off in the init config, every channel counts as low
        // importance.
        if (sdk.initConfig.push.meta.shouldCheckChannelImportance) {
            val channelId = payload.channelId
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from API 26, so older devices always get false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = notificationManager.getNotificationChannel(channelId)
                // Only importance exactly IMPORTANCE_HIGH counts; a missing channel or any other
                // level gives false.
                if (notificationChannel != null && notificationChannel.importance == NotificationManager.IMPORTANCE_HIGH) {
                    return true
                }
            }
        }
        return false
    }

    fun notificationCleared(
        context: Context,
        bundle: Bundle,
    ) {
        sdk.logger.log { "PushNotificationHandler notificationCleared() : Notification cleared." }
        // The cleared callback is posted to the main thread rather than run on the caller's
        // thread.
        PushUtils.postOnMainThread {
            pushListener.onNotificationCleared(context, bundle)
        }
    }

    /**
     * Notifies the push listener of a received payload unless it is a re-notification.
     *
     * @param context Android Context
     * @param bundle The message payload as key value pairs.
     */
    fun trackReceivedPayload(
        context: Context,
        bundle: Bundle,
    ) {
        sdk.logger.log { "PushNotificationHandler trackReceivedPayload() : Will track push." }
        // A re-notification produces no post-received callback, so the listener hears of each
        // payload once.
        if (!NotificationUtils.isReNotification(bundle)) {
            PushUtils.postOnMainThread {
                pushListener.onPostNotificationReceived(context, bundle)
            }
        }
    }

    /**
     * Lets the push listener handle the click first, otherwise processes it through [PushDelivery].
     *
     * @param payload the campaign payload received from MoEngage server.
     * @param clickHandler the screen handling the click.
     */
    fun handleExternalPayload(
        payload: Bundle,
        clickHandler: H_2,
    ) {
        try {
            sdk.logger.log { "PushNotificationHandler handleExternalPayload() : " }
            // The listener from the module cache gets the click first; returning true ends
            // handling here.
            if (PushModuleRegistry.getCache(sdk).messageListener.onNotificationClick(payload, clickHandler)) {
                sdk.logger.log { "PushNotificationHandler handleExternalPayload() : Click handled by listener" }
                return
            }
            sdk.logger.log { "PushNotificationHandler handleExternalPayload() : Processing click" }
            // Runs only when the listener left the click unhandled; any failure, from the listener
            // or from processing, is logged by the catch.
            PushDelivery(sdk, 0.toByte()).processClick(payload, clickHandler)
        } catch (throwable: Throwable) {
            sdk.logger.log(1, throwable) { "PushNotificationHandler handleExternalPayload() : " }
        }
    }

    /**
     * Persists delivery data on a first show only; a re-notification just logs completion.
     */
    fun saveNotificationPayload(
        context: Context,
        campaignPayload: CampaignPayload,
        isAutoCancellableChannel: Boolean
    ) {
        sdk.logger.log { "PushNotificationHandler saveNotificationPayload() : isAutoCancellable: $isAutoCancellableChannel" }
        val bundle = campaignPayload.payload
        val isReNotify = bundle.getBoolean("moe_re_notify", false)
        if (!isReNotify) {
            sdk.logger.log { "PushNotificationHandler saveNotificationPayload() : saving campaign data" }
            // Arguments are given in context-first order, unlike the handler-first order in
            // showNotification.
            sdk.taskHandler.submitRunnable(ListenerTask(context, this, campaignPayload))
            DeliveryLogger.logNotificationDelivery(
                context,
                sdk,
                bundle,
                isAutoCancellableChannel
            )
        }
        sdk.logger.log { "PushNotificationHandler saveNotificationPayload() : completed" }
    }

    /**
     * Display the summary notification.
     */
    fun showSummaryNotification(
        context: Context,
        params: NotificationBuilderParams,
        campaignPayload: CampaignPayload
    ) {
        sdk.logger.log { "PushNotificationHandler showSummaryNotification() : Show summary notification" }
        val addOnFeatures = campaignPayload.addOnFeatures
        val notificationTag = addOnFeatures.groupKey
        // A summary is posted only when the campaign has a group key and either the global
        // multiple-in-drawer setting or the campaign's own multiple flag allows it.
        if (notificationTag != null &&
            (sdk.initConfig.push.meta.isMultipleNotificationInDrawerEnabled || addOnFeatures.shouldShowMultipleNotification)
        ) {
            // Reads the payload from params, so a fallback channel set by buildNotification is
            // also used for the summary.
            val payload = params.config as CampaignPayload
            val channelId = payload.channelId
            val builderContext = params.context as Context
            val builder = r_2(builderContext, channelId)
            builder.n = payload.addOnFeatures.groupKey
            builder.o = true
            val smallIcon = (params.state as SdkInstance).initConfig.push.meta.smallIcon
            if (smallIcon != -1) {
                builder.y.icon = smallIcon
            }
            params.loadBitmapIcon(builder)
            val notification = builder.a()
            // The group key is used as the summary's tag, so it is kept apart from the child
            // notification's tag.
            NotificationUtils.notify(context, notification, notificationTag)
        }
    }

    /**
     * Stores the shown campaign in the database and, unless [isAutoCancellable] is set, remembers
     * it as the last shown campaign.
     *
     * @param context Android Context
     * @param payload The received payload for the campaign.
     */
    fun saveCampaignShown(
        context: Context,
        payload: CampaignPayload,
        isAutoCancellable: Boolean,
        notificationTag: String?
    ) {
        sdk.logger.log { "PushNotificationHandler saveCampaignShown() : Storing campaign information, ${payload.campaignId}" }
        val storageProvider = PushModuleRegistry.getRepository(context, sdk)
        // Only a first show inserts a campaign row, so a re-notification does not add another row
        // for the same campaign.
        val isReNotify = payload.payload.getBoolean("moe_re_notify", false)
        val campaignId = payload.campaignId
        if (!isReNotify) {
            val notificationId = payload.addOnFeatures.notificationId
            val sentTime = payload.campaignMeta.sentTime
            val localRepository = storageProvider.localRepository
            try {
                val dbAdapter = localRepository.dataAccessor.dbAdapter
                val marshaller = localRepository.marshaller
                // stored campaigns expire after 28 days
                val expiryTime = System.currentTimeMillis() + 2419200000L
                val values = marshaller.campaignToContentValues(expiryTime, campaignId, sentTime, notificationId)
                // An insert failure is only logged; the last-shown preferences below are still
                // updated.
                dbAdapter.database.insert("CAMPAIGNLIST", values)
            } catch (throwable: Throwable) {
                localRepository.sdkInstance.logger.log(1, throwable) { "LocalRepository storeCampaign() : " }
            }
        }
        // Auto-cancellable saves, such as suppressed campaigns, leave the last-shown id and tag as
        // they were.
        if (!isAutoCancellable) {
            storageProvider.localRepository.dataAccessor.preferences
                .putString("PREF_LAST_SHOWN_CAMPAIGN_ID", campaignId)
            // A null tag keeps the previously stored tag while the campaign id is updated.
            if (notificationTag != null) {
                storageProvider.localRepository.dataAccessor.preferences
                    .putString("PREF_LAST_SHOWN_NOTIFICATION_TAG", notificationTag)
            }
        }
    }

    /**
     * Entry of a push payload for this instance: a push-to-in-app test payload is handed to the in-app
     * module, and the payload is then displayed as a notification.
     */
    fun handleBundle(context: Context, payload: Bundle) {
        sdk.logger.log { "PushNotificationHandler handleBundle() : Will process payload." }
        // In-app handling of the payload runs before, and on the same thread as, the notification
        // display.
        PushHandler(sdk, 5).handleInAppPayload(context, payload)
        showNotification(context, payload)
    }
}
