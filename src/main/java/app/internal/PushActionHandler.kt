/*
 * Turns push-notification clicks and in-app actions into platform work: navigation, snooze alarms,
 * dialing, sharing, dismissing, custom callbacks, tracking and remind-later dialogs. It also runs
 * account-level tasks for one SDK instance: building attribution sources from intent extras or
 * URIs, filling report batch metadata, validating in-app campaigns, syncing advertising ids,
 * applying opt-out state, tracking device type and logging out. Every action handler first checks
 * the Action subtype, and on a mismatch it logs and returns, so callers can pass any Action to any
 * handler. logout is the one long sequence: it tracks the event, clears stored data, starts a new
 * session, syncs and only then calls dispatchPendingCallbacks. The object keeps no mutable state
 * of its own and reaches everything through sdkInstance and the SDK caches.
 */
package app.internal

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.action.Action
import app.action.CallAction
import app.action.CustomAction
import app.action.NavigateAction
import app.action.PlaceholderAction
import app.action.RemindLaterAction
import app.action.ShareAction
import app.action.SnoozeAction
import app.action.TrackAction
import analytics.session.UtmKeys
import app.config.ScreenNameTrackingConfig
import app.config.TrackingOptOutConfig
import core2.ExecutorProvider
import app.push.ActionHandler
import app.helper.AnalyticsHelper
import app.adid.AdIdHelper
import inapp.InAppModuleManager
import inapp.ViewSizeHelper
import app.inapp.campaign.InAppCampaign
import app.inapp.model.CampaignPurpose
import app.inapp.model.EvaluationStatusCode
import app.models.enums.InAppType
import app.inapp.state.GlobalState
import app.tasks.TaskEvent
import app.listener.LogoutData
import session.LogoutRequest
import app.model.Attribute
import app.batch.data.AttributeType
import model.TrackedEvent
import app.model.SdkInstance
import storage.PreferenceStorage
import analytics.AttributeBundle
import app.push.notify.PushModuleRegistry
import app.push.notify.PushHelper
import instances.SdkRegistry
import app.batch.data.BatchData
import app.batch.data.BatchPayload
import app.batch.data.BatchMetaData
import app.sync.SessionEventType
import app.sync.SessionWorkScheduler
import app.batch.data.BatchSource
import app.entities.DataPoint
import messages.PushUtils
import com.moengage.core.internal.push.PushManager
import com.moengage.pushbase.activities.PushClickDialogTracker
import com.moengage.pushbase.internal.MoEPushReceiver
import com.moengage.pushbase.internal.fragments.LaterDialogFragment
import com.moengage.pushbase.model.action.NavigationAction
import java.io.File
import java.util.Calendar
import java.util.Collections
import java.util.HashMap

/**
 * Handles push notification actions, in-app campaign checks and account level SDK operations.
 *
 * @property sdkInstance SdkInstance associated with this account.
 */
class PushActionHandler(
    @JvmField val sdkInstance: SdkInstance,
    // Accepted from every caller; all kinds share the same state.
    @Suppress("UNUSED_PARAMETER") kind: Int
) {

    /**
     * Fills each UTM slot from the first matching key in the intent extras, using the candidate
     * lists in UtmKeys as priority order. The URI slot is left null because there is no link here.
     * A null keySet gives a source with every field null and no custom entries.
     */
    fun buildPayloadFromExtras(extras: Bundle): BatchSource {
        val keys = extras.keySet() ?: return BatchSource(null, null, null, null, null, null, null, emptyMap())
        val campaignId = findExtraString(extras, keys, UtmKeys.idKeys as List<String>)
        val source = findExtraString(extras, keys, UtmKeys.sourceKeys as List<String>)
        val medium = findExtraString(extras, keys, UtmKeys.mediumKeys as List<String>)
        val campaign = findExtraString(extras, keys, UtmKeys.campaignKeys as List<String>)
        val term = findExtraString(extras, keys, UtmKeys.termKeys as List<String>)
        val content = findExtraString(extras, keys, UtmKeys.contentKeys as List<String>)
        val custom = HashMap<String, String>()
        // Custom keys from remote config are copied only when the extra holds a String; e.g. keys
        // [a, b] with only a present as a string yield {a=value}.
        sdkInstance.remoteConfig.analyticsConfig.customSourceKeys.forEach {
            extras.getString(it)?.let { value -> custom[it] = value }
        }
        // Argument order is source, medium, campaign, campaignId, uri, content, term, custom, so
        // campaignId goes fourth even though it is read first.
        return BatchSource(
            source, medium, campaign, campaignId, null, content, term, custom
        )
    }

    /**
     * Same mapping as buildPayloadFromExtras but reading query parameters, and the full URI string
     * is kept in the source.
     */
    fun buildPayloadFromUri(uri: Uri): BatchSource {
        val keys = uri.queryParameterNames ?: return BatchSource(null, null, null, null, null, null, null, emptyMap())
        // keys is the set of parameter names present, so a candidate is chosen only if it actually
        // appears in the URI.
        val campaignId = findQueryParameter(uri, UtmKeys.idKeys as List<String>, keys)
        val source = findQueryParameter(uri, UtmKeys.sourceKeys as List<String>, keys)
        val medium = findQueryParameter(uri, UtmKeys.mediumKeys as List<String>, keys)
        val campaign = findQueryParameter(uri, UtmKeys.campaignKeys as List<String>, keys)
        val term = findQueryParameter(uri, UtmKeys.termKeys as List<String>, keys)
        val content = findQueryParameter(uri, UtmKeys.contentKeys as List<String>, keys)
        val custom = HashMap<String, String>()
        // getQueryParameter returns the decoded first value for a key, so a repeated parameter
        // contributes only its first occurrence.
        sdkInstance.remoteConfig.analyticsConfig.customSourceKeys.forEach {
            uri.getQueryParameter(it)?.let { value -> custom[it] = value }
        }
        return BatchSource(
            source, medium, campaign, campaignId, uri.toString(), content, term, custom
        )
    }

    /**
     * Adds account meta and app identifiers to a report batch that does not have them yet.
     *
     * @param context Application context.
     * @param batchData The batch to update.
     * @return The updated and saved batch, or [batchData] if nothing was changed.
     */
    fun processReportBatch(context: Context, batchData: BatchData): BatchData {
        try {
            val payload: BatchPayload = batchData.payload
            var meta: BatchMetaData? = payload.meta
            // A batch counts as complete only when both bid and requestTime are non-blank; it is
            // then returned as is and not saved again.
            if (meta != null && !meta.bid.isNullOrBlank() && !meta.requestTime.isNullOrBlank()) {
                sdkInstance.logger.log {
                    "Push_3.1.0_PushActionHandler processReportBatch() : Batches already has account " +
                        "meta and app identifiers."
                }
                return batchData
            }
            sdkInstance.logger.log {
                "Push_3.1.0_PushActionHandler processReportBatch() : Adding Account meta and " +
                    "App Identifiers - If all batches have been already synced by Sdk then this is a" +
                    " no-op!"
            }
            // withDefaultValues fills only the missing fields, so a batch with a bid but a null
            // requestTime keeps its bid and gets a new time.
            meta = withDefaultValues(meta)
            // A new payload and batch are built around the filled meta, keeping the batch id,
            // retry count and retry reason of the batch that was read.
            val newPayload = BatchPayload(
                payload.viewsCount, payload.viewsInfo, meta, payload.identifiers, payload.device
            )
            return BatchData(
                batchData.id, newPayload, batchData.retryCount,
                batchData.retryReason
            ).also {
                // The rewritten batch is written back through the device cache before it is
                // returned to the caller.
                PushUtils.getDeviceCacheProvider(context, sdkInstance).updateBatch(it)
            }
        } catch (e: Throwable) {
            // Any failure, including one in the write, falls through to returning the original
            // batch unchanged.
            sdkInstance.logger.log(1, e) {
                "Push_3.1.0_PushActionHandler processReportBatch() : Could not modify report batch"
            }
        }
        return batchData
    }

    /**
     * A null bid or requestTime is filled in place on the existing meta object, so the caller's
     * instance is changed too.
     */
    fun withDefaultValues(meta: BatchMetaData?): BatchMetaData {
        if (meta != null) {
            meta.bid = meta.bid ?: PushUtils.generateBatchId()
            meta.requestTime = meta.requestTime ?: PushUtils.currentIsoTime()
            return meta
        }
        // With no meta at all, a fresh id and time are made and the instance's integrations list
        // is attached, or null when that list is empty.
        val batchId = PushUtils.generateBatchId()
        val requestTime = PushUtils.currentIsoTime()
        val integrations = SdkInstanceCaches.getCacheForInstance(sdkInstance).integrations
        return BatchMetaData(batchId, requestTime, if (integrations.isEmpty()) null else integrations)
    }

    /**
     * Copies the navigate action's type, navigation type, key-value data and URL into a parcelable
     * NavigationAction and hands the bundle to the push module's action handler, which navigates
     * from hostActivity.
     */
    fun handleNavigationAction(hostActivity: FragmentActivity, action: Action) {
        if (action !is NavigateAction) {
            sdkInstance.logger.log(1) { "Push_3.1.0_PushActionHandler handleNavigationAction() : " }
            return
        }
        sdkInstance.logger.log { "Push_3.1.0_PushActionHandler handleNavigationAction() : executing navigation action" }
        val bundle = Bundle()
        val navigationAction = NavigationAction(
            action.actionType, action.navigationType,
            action.keyValue, action.navigationUrl
        )
        bundle.putParcelable("moe_navAction", navigationAction)
        bundle.putBoolean("moe_isDefaultAction", false)
        val moEPushHelper = PushModuleRegistry.getActionHandler(sdkInstance)
        moEPushHelper.navigate(bundle, hostActivity)
    }

    /**
     * Re-posts the notification later: it flags the activity's launch extras for re-notify, copies
     * them into a broadcast to the push receiver and sets a wake-up alarm hoursAfterClick hours
     * from now.
     */
    fun handleSnoozeAction(activity: FragmentActivity, action: Action) {
        if (action !is SnoozeAction) {
            sdkInstance.logger.log(1) { "Push_3.1.0_PushActionHandler handleSnoozeAction() : " }
            return
        }
        // Without launch extras there is no notification payload to re-show, so nothing is
        // scheduled.
        val payload = activity.intent?.extras ?: return
        // These two keys go on the activity's own extras bundle before the copy, so they end up in
        // the alarm intent as well.
        payload.putBoolean("moe_re_notify", true)
        payload.putString("moe_n_r_s", "moe_source_r_l_s")

        sdkInstance.logger.log { "Push_3.1.0_PushActionHandler handleSnoozeAction() : inAppSourceAction" }
        val context = activity.applicationContext
        val time = action.hoursAfterClick

        // Only 0 through 25 hours inclusive schedule an alarm; any other value, including a
        // negative one, does nothing further once the flags are set.
        if (time >= 0 && time <= 25) {
            val notifyIntent = Intent(context, MoEPushReceiver::class.java)
            val extras = PushUtils.copyBundle(payload)
            // The removals apply to the copy only, so the activity's bundle keeps its action id
            // and action entries.
            extras.remove("moe_action_id")
            extras.remove("moe_action")
            // The same unique number serves as the PendingIntent request code and is also stored
            // as snooze_alarm_id, so alarms from separate snoozes get distinct pending intents.
            val uniqueRequestId = PushUtils.getUniqueNumber()
            extras.putInt("snooze_alarm_id", uniqueRequestId)
            notifyIntent.putExtras(extras)
            // Bundle contents are logged on the task handler rather than inline.
            sdkInstance.taskHandler.executeRunnable {
                sdkInstance.logger.log {
                    "Push_3.1.0_PushActionHandler handleSnoozeAction() : Bundle contents: $extras"
                }
            }
            notifyIntent.action = "MOE_ACTION_SHOW_NOTIFICATION"
            val snoozePendingIntent =
                PushUtils.getBroadcastPendingIntent(uniqueRequestId, activity.applicationContext, notifyIntent)
            sdkInstance.logger.log {
                "Push_3.1.0_PushActionHandler handleSnoozeAction() : Will set snooze alarm." +
                    notifyIntent
            }
            val pushFutureAlarmTime = Calendar.getInstance()
            // Adding to HOUR_OF_DAY rolls the day over as needed; e.g. a click at 22:00 with 3
            // hours gives 01:00 the next day.
            pushFutureAlarmTime.add(Calendar.HOUR_OF_DAY, time)
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // RTC_WAKEUP uses wall-clock time and wakes the device; setting an alarm with an equal
            // pending intent replaces the earlier one.
            am[AlarmManager.RTC_WAKEUP, pushFutureAlarmTime.timeInMillis] = snoozePendingIntent
        }
    }

    /**
     * Builds one LogoutData from the current account meta and posts one runnable per registered
     * logout listener to the main handler, so listeners run later on the main looper rather than
     * inside this call.
     */
    fun dispatchPendingCallbacks() {
        val logoutData = LogoutData(PushUtils.getAccountMeta(sdkInstance))
        for (listener in SdkInstanceCaches.getCacheForInstance(sdkInstance).logoutListeners) {
            // Each listener is told on the main thread; TaskRunner kind 1 logs one that fails.
            ExecutorProvider.getMainHandler().post(TaskRunner(listener as LogoutRequest, logoutData, this))
        }
    }

    /**
     * Runs the display checks in a fixed order and returns the first failure: nudge limits, served
     * purpose, orientation, blocked screen, global delay, expiry, screen, context, max count,
     * campaign delay and WebView. Only a campaign passing all of them gets SUCCESS. screenName is
     * the set of current contexts, while currentScreen is the screen name.
     */
    fun validateCampaign(campaign: InAppCampaign, screenName: Set<String>?, currentScreen: String?, globalState: GlobalState, appOrientation: Int, checkServed: Boolean,
        context: Context,
    ): EvaluationStatusCode {
        val meta = campaign.campaignMeta
        val state = campaign.campaignState


        sdkInstance.logger.log {
            "InApp_8.2.0_InAppModuleManager validateCampaign() : Validating campaign Id: ${meta.campaignId} , campaign state: $state"
        }

        // Only NON_INTRUSIVE templates that carry nudge meta get the nudge checks; every other
        // campaign goes straight to the purpose check.
        when (meta.templateType) {
            "NON_INTRUSIVE" -> {
                meta.nudgeMeta?.let {
                    // The max-nudge limit is checked before position availability, so a full
                    // screen reports the limit rather than the position.
                    if (InAppModuleManager.hasMaxNudgesDisplayed(currentScreen)) {
                        sdkInstance.logger.log {
                            "InApp_8.2.0_InAppModuleManager validateCampaign() : Max nudges on screen limit reached."
                        }
                        return EvaluationStatusCode.MAX_NUDGES_DISPLAY_ON_SCREEN_LIMIT_REACHED
                    }
                    sdkInstance.logger.log {
                        "InApp_8.2.0_InAppModuleManager validateCampaign() : Validating Nudge Position."
                    }
                    if (InAppModuleManager.isNudgePositionUnavailable(it, currentScreen)) {
                        sdkInstance.logger.log {
                            "InApp_8.2.0_InAppModuleManager validateCampaign() : Nudge position not available on the push"
                        }
                        return EvaluationStatusCode.NUDGE_POSITION_UNAVAILABLE
                    }
                    sdkInstance.logger.log {
                        "InApp_8.2.0_InAppModuleManager validateCampaign() : Nudge position available on this screen"
                    }
                }
            }
        }

        // checkServed comes from the caller; a push opt-in campaign is rejected whenever it is
        // true, whatever its other rules say.
        if (meta.campaignPurpose == CampaignPurpose.PUSH_OPT_IN && checkServed) {
            sdkInstance.logger.log {
                "InApp_8.2.0_InAppModuleManager validateCampaign() : Campaign has already been served."
            }
            return EvaluationStatusCode.CAMPAIGN_PURPOSE_SERVED
        }

        if (!ViewSizeHelper.isOrientationSupported(appOrientation, meta.supportedOrientations)) {
            sdkInstance.logger.log(3) {
                "InApp_8.2.0_InAppModuleManager validateCampaign() : current Orientation not supported in campaign: " +
                    "${meta.supportedOrientations} , current orientation: $appOrientation"
            }
            return EvaluationStatusCode.ORIENTATION_NOT_SUPPORTED
        }

        val blockedScreens = sdkInstance.initConfig.inApp.blockedActivities

        if (blockedScreens.contains(currentScreen)) {
            sdkInstance.logger.log(3) {
                "InApp_8.2.0_InAppModuleManager validateCampaign() : InApp blocked for screen : $currentScreen"
            }
            sdkInstance.logger.log(3) {
                "InApp_8.2.0_InAppModuleManager validateCampaign() : InApp blocked on screen: ${meta.campaignId}"
            }
            return EvaluationStatusCode.BLOCKED_ON_SCREEN
        }

        sdkInstance.logger.log {
            "InApp_8.2.0_InAppModuleManager validateCampaign() : Will validate global delay."
        }

        // The next allowed time for any campaign is last show time plus global delay; e.g.
        // lastShowTime 1000, globalDelay 500 and currentDeviceTime 1200 give 1500 > 1200, so
        // GLOBAL_DELAY unless the campaign sets ignoreGlobalDelay.
        val globalLastShownTime = globalState.lastShowTime + globalState.globalDelay
        val currentTime = globalState.currentDeviceTime
        // delay is the campaign's frequency capping, reused below for the max count and minimum
        // delay checks.
        val delay = meta.deliveryControl.frequencyCapping

        if (globalLastShownTime > currentTime && !delay.ignoreGlobalDelay) {
            sdkInstance.logger.log(3) {
                "InApp_8.2.0_InAppModuleManager validateCampaign() : Campaign not shown due to global delay validation failed.Global delay: $delay"
            }
            return EvaluationStatusCode.GLOBAL_DELAY
        }

        sdkInstance.logger.log {
            "InApp_8.2.0_InAppModuleManager validateCampaign() : Will validate expiry."
        }

        // Expiry is compared with the same device time; an expiry equal to the current time still
        // passes.
        if (meta.expiry < currentTime) {
            sdkInstance.logger.log(3) {
                "InApp_8.2.0_InAppModuleManager validateCampaign() : Campaignn expired, will not show in-app."
            }
            return EvaluationStatusCode.EXPIRY
        }

        sdkInstance.logger.log {
            "InApp_8.2.0_InAppModuleManager validateCampaign() : Will validate screen."
        }

        val triggerConditions = meta.displayControl.rules

        val screenNames = triggerConditions.screenNames
        // A null or empty screen list means the campaign may show on any screen.
        if (screenNames != null && screenNames.isNotEmpty() && !screenNames.contains(currentScreen)) {
            sdkInstance.logger.log(3) {
                "InApp_8.2.0_InAppModuleManager validateCampaign() : ${meta.campaignId}: current screen $currentScreen is not valid"
            }
            return EvaluationStatusCode.INVALID_SCREEN
        }
        sdkInstance.logger.log {
            "InApp_8.2.0_InAppModuleManager validateCampaign() : Will validate context."
        }

        val contexts = triggerConditions.contexts
        // Context rules apply only when the campaign lists contexts. A null context set then
        // fails, and a set sharing at least one entry passes; e.g. contexts {home, cart} with
        // current {cart} is valid.
        if (contexts != null && contexts.isNotEmpty()) {
            if (screenName == null) {
                return EvaluationStatusCode.INVALID_CONTEXT
            }
            if (Collections.disjoint(screenName, contexts)) {
                sdkInstance.logger.log(3) {
                    "InApp_8.2.0_InAppModuleManager validateCampaign() : ${meta.campaignId}: current  context $screenName is not valid"
                }
                return EvaluationStatusCode.INVALID_CONTEXT
            }
        }

        sdkInstance.logger.log {
            "InApp_8.2.0_InAppModuleManager validateCampaign() : Will validate max count of display."
        }

        // A maxCount of 0 or less means no cap; otherwise showCount 3 against maxCount 3 fails.
        if (delay.maxCount > 0 && state.showCount >= delay.maxCount) {
            sdkInstance.logger.log(3) {
                "InApp_8.2.0_InAppModuleManager validateCampaign(): Max count validation failed. Delay: $delay"
            }
            return EvaluationStatusCode.MAX_COUNT
        }

        sdkInstance.logger.log {
            "InApp_8.2.0_InAppModuleManager validateCampaign(): will validate delay."
        }

        // The minimum delay counts from this campaign's own last show; e.g. lastShowTime 100,
        // minimumDelay 50 and current time 140 fail because 150 > 140.
        if (state.lastShowTime + delay.minimumDelay > currentTime) {
            sdkInstance.logger.log(3) {
                "InApp_8.2.0_InAppModuleManager validateCampaign(): delay validation failed. Delay: $delay"
            }
            return EvaluationStatusCode.CAMPAIGN_DELAY
        }

        // HTML campaigns need a WebView, and this check comes last, so it only runs once all rule
        // checks have passed.
        if (meta.inAppType == InAppType.HTML.name && !PushUtils.isWebViewAvailable(context)) {
            sdkInstance.logger.log(3) {
                "InApp_8.2.0_InAppModuleManager validateCampaign() : WebView can't be used to show push " +
                    "as developer has purposefully not included webView as a dependency."
            }
            return EvaluationStatusCode.WEB_VIEW_NOT_AVAILABLE
        }
        sdkInstance.logger.log {
            "InApp_8.2.0_InAppModuleManager validateCampaign(): Successful."
        }

        return EvaluationStatusCode.SUCCESS

    }

    /**
     * Reads the advertising id and limit-ad-tracking flag and compares each with the stored value,
     * but only when ad-id tracking is enabled. Only a changed value is set as a user attribute and
     * then saved to preferences.
     */
    fun syncAdvertisingIds(context: Context) {
        try {
            val repository = SdkInstanceCaches.getController(context, sdkInstance)
            val localRepository = repository.localRepository
            // Disabled ad-id tracking, or no advertising info at all, ends the sync with nothing
            // written.
            if (!localRepository.getAdIdTrackingState().isAdIdTrackingEnabled) return
            val oldGaid = localRepository.getGaid()
            // A missing stored flag reads as 0, so a first fetch that returns 0 writes nothing for
            // the flag.
            val oldIsLatFlag = (localRepository.preferenceStorage as PreferenceStorage).preferences
                .getInt("PREF_KEY_MOE_ISLAT", 0)
            val attributionIdentifiers = AdIdHelper.getAdvertisingInfo(context) ?: return
            val newGaid = attributionIdentifiers.advertisingId

            val instanceMeta = sdkInstance.instanceMeta
            // A blank new id is ignored, so a stored id is never replaced with an empty one.
            if (!newGaid.isBlank() && newGaid != oldGaid) {
                AnalyticsHelper.setUserAttribute(context, "MOE_GAID", attributionIdentifiers.advertisingId, instanceMeta.instanceId)
                (repository.localRepository.preferenceStorage as PreferenceStorage).preferences
                    .putString("PREF_KEY_MOE_GAID", newGaid)
            }
            val newLatFlag = attributionIdentifiers.limitAdTrackingStatus
            // The flag is compared separately from the id; this return comes after any id update
            // above, so an unchanged flag leaves a new id in place.
            if (newLatFlag == oldIsLatFlag) {
                return
            }
            AnalyticsHelper.setUserAttribute(context, "MOE_ISLAT", newLatFlag.toString(), instanceMeta.instanceId)
            (repository.localRepository.preferenceStorage as PreferenceStorage).preferences
                .putInt("PREF_KEY_MOE_ISLAT", newLatFlag)
        } catch (e: Throwable) {
            // Any exception, including a failed cast of the preference storage, is logged and the
            // sync stops at that point.
            sdkInstance.logger.log(1, e) {
                "Push_3.0.3_PushActionHandler syncAdvertisingIds() : "
            }
        }
    }

    /**
     * Runs two separate checks, and both may act. An opted-out preference rewrites the instance's
     * tracking opt-out config and runs the tracking-enabled handler in the background. A disabled
     * SDK has its data cleared in the background.
     */
    fun updateOptOutStatus(context: Context) {
        val trackingPreference = SdkInstanceCaches.getController(context, sdkInstance).localRepository
            .getDataTrackingPreference()
        val complianceHelper = ComplianceHelper(sdkInstance, 0)
        val taskHandler = sdkInstance.taskHandler
        if (trackingPreference.isOptedOut) {
            sdkInstance.logger.log { "Push_3.0.3_PushActionHandler updateOptOutStatus() : Profile/Account remove opt out." }
            val initMeta = sdkInstance.initConfig
            val trackingOptOut = initMeta.trackingOptOut
            // The new config keeps carrier tracking and opt-out activities, sets the second flag
            // to false and replaces screen name tracking with a disabled config and an empty set;
            // this changes initConfig for everything using this instance.
            initMeta.trackingOptOut = TrackingOptOutConfig(
                trackingOptOut.isCarrierTrackingEnabled, false, trackingOptOut.optOutActivities,
                ScreenNameTrackingConfig(false, emptySet<String>())
            )
            taskHandler.execute { complianceHelper.onDataTrackingEnabled(context) }
        }
        if (!PushUtils.isSdkEnabled(context, sdkInstance)) {
            sdkInstance.logger.log {
                "Push_3.0.3_PushActionHandler updateOptOutStatus() : SDk is opted out for this sdk."
            }
            taskHandler.executeRunnable { complianceHelper.clearData(context) }
        }
    }

    /**
     * Tracks the device type name as a device attribute named deviceType, submitted as a
     * TRACK_DEVICE_ATTRIBUTE task to the task handler of the attribute handler's own instance.
     */
    fun trackDeviceType(context: Context) {
        val deviceType = PushUtils.getDeviceType(context)
        val deviceTypeValue = deviceType.name
        val attributeHandler = SdkInstanceCaches.getCoreInstance(sdkInstance).attributeHandler
        val attribute = Attribute(
            "deviceType", deviceTypeValue, AttributeType.DEVICE
        )
        (attributeHandler.sdkInstance as SdkInstance).taskHandler.submit(
            TaskEvent("TRACK_DEVICE_ATTRIBUTE", false) {
                attributeHandler.trackDeviceAttribute(context, attribute)
            }
        )
    }

    /**
     * The steps run only when the SDK is enabled and storage and API are enabled; otherwise
     * nothing happens. An exception stops the remaining steps and is logged.
     */
    fun logout(context: Context, forceLogout: Boolean) {
        try {
            sdkInstance.logger.log { "Push_3.0.3_PushActionHandler logout() : Starting logout operation" }
            if (PushUtils.isSdkEnabled(context, sdkInstance) && PushUtils.isStorageAndApiEnabled(context, sdkInstance)) {
                // The logout event is recorded and the session work is scheduled before local data
                // and caches are cleared.
                trackLogout(context, forceLogout)
                SessionWorkScheduler.schedule(
                    context, sdkInstance, if (forceLogout) SessionEventType.FORCE_LOGOUT else SessionEventType.USER_LOGOUT, false
                )
                // onLogoutStarted and onLogoutCompleted bracket the clearing steps, both receiving
                // forceLogout.
                SdkRegistry.onLogoutStarted(sdkInstance, forceLogout)
                SdkInstanceCaches.getSessionHandler(context, sdkInstance).onLogout()
                SdkInstanceCaches.getController(context, sdkInstance).clearData()
                val fileCache = com.xiaomi.push.service.H_2(context, sdkInstance)
                val cacheDirectory = File(fileCache.c as String)
                // The cache directory step runs only when the path exists and is a directory.
                if (cacheDirectory.exists() && cacheDirectory.isDirectory) {
                    com.xiaomi.push.service.H_2.x(cacheDirectory)
                }
                val networkHandler = SdkInstanceCaches.getNetworkHandler(context, sdkInstance)
                networkHandler.onLogout()
                SdkRegistry.onLogoutCompleted(sdkInstance, forceLogout)
                val sessionHandler = SdkInstanceCaches.getSessionHandler(context, sdkInstance)
                sessionHandler.sdkInstance.logger.log {
                    "Push_3.0.3_PushActionHandler logout() : Creating a new session after logout."
                }
                // A new session is started only after every clearing step above has run.
                sessionHandler.createNewSession(sessionHandler.context, null)
                val fcmHandler = PushManager.c
                // Push token registration runs only when that handler is non-null.
                fcmHandler?.registerForPushToken(context)
                val syncHandler = SdkInstanceCaches.getCoreInstance(sdkInstance).syncHandler
                val syncSdkInstance = syncHandler.sdkInstance
                // The sync has its own try, so a failed sync is logged and the logout callbacks
                // below are still dispatched.
                try {
                    // If a sync is already running, none is started here.
                    if (syncHandler.isSyncing) {
                        syncSdkInstance.logger.log {
                            "Push_3.0.3_PushActionHandler logout() : Sync already in progress."
                        }
                    } else {
                        syncHandler.sync(context)
                    }
                } catch (e: Throwable) {
                    syncSdkInstance.logger.log(1, e) {
                        "Push_3.0.3_PushActionHandler logout() : Sync after logout failed."
                    }
                }
                // Listeners are notified last, after the new session and the sync have been
                // started.
                dispatchPendingCallbacks()

                sdkInstance.logger.log { "Push_3.0.3_PushActionHandler logout() : Logout operation completes." }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "Push_3.0.3_PushActionHandler logout() : Error resetting SDK data." }
        }
    }

    /**
     * Adds a non-interactive MOE_LOGOUT event to the controller's events when the SDK is enabled
     * and storage and API are enabled; forceLogout adds one extra attribute. logout calls this
     * after already checking the same conditions.
     */
    fun trackLogout(context: Context, forceLogout: Boolean) {
        try {
            if (PushUtils.isSdkEnabled(context, sdkInstance) && PushUtils.isStorageAndApiEnabled(context, sdkInstance)) {
                val attrBuilder = AttributeBundle(2)
                if (forceLogout) attrBuilder.addAttribute("forced", "type")
                attrBuilder.isInteractive = false
                val event = TrackedEvent("MOE_LOGOUT", attrBuilder.build())
                // The event's time and data point are rewrapped into a DataPoint with id -1 before
                // being stored.
                val updatedEvent = DataPoint(-1L, event.time, event.dataPoint)
                SdkInstanceCaches.getController(
                    context, sdkInstance
                ).addEvent(updatedEvent)
                return
            }
            sdkInstance.logger.log {
                "Push_3.0.3_PushActionHandler trackLogout() : SDK is not enabled or initialised, Not tracking " +
                    "logout event"
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "Push_3.0.3_PushActionHandler trackLogout : Error tracking logout event." }
        }
    }

    /**
     * Handles a CallAction. A blank number is dropped silently, and a number failing
     * ActionHandler's check is logged and dropped. A valid number is passed to
     * ActionHandler.dialNumber with the activity.
     */
    fun handleOpenUrlAction(activity: FragmentActivity, action: Action) {
        if (action !is CallAction) {
            sdkInstance.logger.log(1) { "Push_3.0.3_PushActionHandler handleOpenUrlAction() : invalid action" }
            return
        }
        sdkInstance.logger.log { "Push_3.0.3_PushActionHandler handleOpenUrlAction() : executing call action $action" }
        val phoneNumber = action.number
        if (phoneNumber.isBlank()) return
        if (!ActionHandler.isPhoneNumberValid(phoneNumber)) {
            sdkInstance.logger.log(1) {
                "Push_3.0.3_PushActionHandler handleOpenUrlAction() : " +
                    "invalid phone number"
            }
            return
        }
        ActionHandler.dialNumber(activity, phoneNumber)
    }

    /**
     * Sends the share content as plain text through a system chooser titled "Share via"; starting
     * it from the activity means no new-task flag is needed.
     */
    fun handleShareAction(context: FragmentActivity, action: Action) {
        if (action !is ShareAction) {
            sdkInstance.logger.log(1) { "Push_3.0.3_PushActionHandler handleShareAction() : invalid action." }
            return
        }
        sdkInstance.logger.log { "Push_3.0.3_PushActionHandler handleShareAction() : executing share action." }
        val shareMessage = action.content
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        context.startActivity(Intent.createChooser(sendIntent, "Share via"))
    }

    /**
     * Only a PlaceholderAction dismisses anything. With no payload the tag is null, so only an
     * untagged notification with that id is cancelled.
     */
    fun handleDismissNotification(context: Context, action: Action, payload: Bundle? = null) {
        if (action !is PlaceholderAction) {
            sdkInstance.logger.log(1) { "Push_3.0.3_PushActionHandler handleDismissNotification() : invalid action" }
            return
        }
        sdkInstance.logger.log { "Push_3.0.3_PushActionHandler handleDismissNotification() : executing dismiss action." }
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The clicked notification: its tag is the notification id, or the one derived from the campaign id.
        notificationManager.cancel(payload?.let { push.PushUtils.getNotificationTag(it) }, 17987)
    }

    /**
     * Makes sure the PushHelper singleton exists, then passes the action's custom payload to the
     * message listener cached for this instance.
     */
    fun handleCallbackAction(context: Context, action: Action) {
        if (action !is CustomAction) {
            sdkInstance.logger.log(1) { "Push_3.0.3_PushActionHandler handleCallbackAction() : invalid action." }
            return
        }
        sdkInstance.logger.log { "Push_3.0.3_PushActionHandler handleCallbackAction() : executing callback action." }
        // Makes sure the push helper singleton exists.
        if (PushHelper.instance == null) {
            // The second null check inside the lock keeps two racing threads from each creating an
            // instance.
            synchronized(PushHelper::class.java) {
                PushHelper.instance = PushHelper.instance ?: PushHelper()
            }
        }
        val messageListener = PushModuleRegistry.getCache(sdkInstance).messageListener
        val customPayload = action.customPayload
        messageListener.handleCustomAction(context, customPayload)
    }

    /**
     * A blank track type or name ends the call silently. "event" tracks an event called name on
     * the instance found by this instance's id, with value as an attribute when non-blank.
     * "userAttribute" sets name to value when value is non-null, even if blank, and any other type
     * is only logged.
     */
    fun handleTrackAction(context: Context, action: Action) {
        if (action !is TrackAction) {
            sdkInstance.logger.log(1) { "Push_3.0.3_PushActionHandler handleTrackAction() : invalid action." }
            return
        }
        sdkInstance.logger.log { "Push_3.0.3_PushActionHandler handleTrackAction() : executing track action" }
        val trackType = action.trackType
        if (trackType.isBlank()) return
        val name = action.name
        if (name.isBlank()) return
        val isEventType = trackType == "event"
        val baseConfig = sdkInstance.instanceMeta
        val value = action.value
        if (isEventType) {
            val attributes = AttributeBundle(2)
            if (value != null && !value.isBlank()) {
                attributes.addAttribute(value, "valueOf")
            }
            // If no instance is registered for this id, the event is dropped without a log.
            val instance = InstanceMap.getInstanceForAppId(baseConfig.instanceId)
            if (instance != null) {
                val event = TaskEvent("TRACK_EVENT", false) {
                    SdkInstanceCaches.getCoreInstance(instance).trackEvent(context, name, attributes)
                }
                // Tracking runs as a TRACK_EVENT task on that instance's task handler.
                instance.taskHandler.submit(event)
            }
        } else if (trackType == "userAttribute") {
            if (value != null) {
                AnalyticsHelper.setUserAttribute(
                    context, name, value, baseConfig.instanceId
                )
            }
        } else {
            sdkInstance.logger.log {
                "Push_3.0.3_PushActionHandler handleTrackAction() : " +
                    "Invalid track action."
            }
        }
    }

    /**
     * Stores the action payload as a string under remindLater in the activity's launch extras and
     * shows a LaterDialogFragment with those extras as arguments. The activity must implement
     * PushClickDialogTracker or the cast throws, and without launch extras nothing is shown.
     */
    fun handleRemindLater(activity: FragmentActivity, action: Action) {
        if (action !is RemindLaterAction) {
            sdkInstance.logger.log(1) { "Push_3.0.3_PushActionHandler handleRemindLater() : invalid action." }
            return
        }
        sdkInstance.logger.log { "Push_3.0.3_PushActionHandler handleRemindLater() : re notify" }
        val bundle = activity.intent?.extras ?: return
        bundle.putString("remindLater", action.payload.toString())
        val dialogFragment: LaterDialogFragment = LaterDialogFragment()
        dialogFragment.setItemSelected(activity as PushClickDialogTracker)
        dialogFragment.arguments = bundle
        dialogFragment.show(activity.supportFragmentManager, "laterDialog")
    }

    companion object {

        /**
         * True only for String, Int, Long, Double, Float and Boolean; null and other types such as
         * Short or Byte give false.
         */
        @JvmStatic
        fun isPrimitive(value: Any?): Boolean {
            return value is String || value is Int || value is Long || value is Double || value is Float || value is Boolean
        }

        /**
         * Candidates are tried in order, and the first one present in available wins even if its
         * value is empty; e.g. candidates [a, b] with only b present return b's value, and with
         * both present return a's.
         */
        @JvmStatic
        fun findQueryParameter(uri: Uri, candidates: List<String>, available: Set<String>): String? {
            for (key in candidates) {
                if (available.contains(key)) {
                    return uri.getQueryParameter(key)
                }
            }
            return null
        }

        /**
         * Same first-match rule as findQueryParameter, but available comes before candidates in
         * the parameters here. getString gives null when the matched extra is not a String, and
         * later candidates are not tried in that case.
         */
        @JvmStatic
        fun findExtraString(extras: Bundle, available: Set<String>, candidates: List<String>): String? {
            for (key in candidates) {
                if (available.contains(key)) {
                    return extras.getString(key)
                }
            }
            return null
        }
    }
}
