/*
 * Turns incoming push bundles into campaign models, checks whether a campaign may be shown, and
 * handles notification clicks, action buttons, permission changes and in-app test payloads.
 * `parsePushPayload` is the hub: it builds a `CampaignPayload` from the raw `Bundle`, and the
 * companion helpers `getDefaultPushContent`, `getRichPushContent` and `buildActionJson` supply its
 * text and buttons. The check methods (SDK state, trigger match, expiry, stored duplicate,
 * mandatory fields, template support) each return a Boolean, and most log and return false when
 * they fail. A click is first dismissed locally if needed and then logged through the SDK task
 * handler. In-app test bundles go from `handleInAppPayload` to `processInAppTestPayload`, which
 * either schedules a delayed show or queues a session-start task depending on the payload version.
 */
package app.notify.handler

import app.accessibility.AccessibilityData
import app.action.CopyAction
import app.push.notify.PushCoreController
import analytics.AttributeBundle
import app.inapp.data.DebugFlags
import app.common.WhereClause
import app.utils.CommonUtils
import app.core.InAppPayloadParser
import app.storage.QueryParams
import app.exceptions.IntegrationException
import core2.ExecutorProvider
import app.inapp.core.InAppCampaignInfo
import inapp.InAppManager
import app.internal.InstanceMap
import app.internal.PushActionHandler
import app.internal.SdkInstanceCaches
import app.logging.Logger2
import app.model.SdkInstance
import app.model.WrappedPayload
import app.models.HtmlCampaignPayload
import app.models.CampaignData
import app.models.InAppPayload
import app.models.NonIntrusiveHtmlCampaignPayload
import app.models.SelfHandledCampaign
import inapp.types.ControllerButtonType
import app.models.enums.InAppType
import app.models.enums.TemplateAlignment
import app.models.html.HtmlMeta
import app.models.style.NonIntrusiveStyle
import app.notification.NotificationManagerHelper
import app.parser.ActionParser
import app.push.actions.NotificationAction
import app.push.RichNotificationResult
import app.push.data.ActionTags
import app.push.model.CampaignMetaData
import app.push.model.CampaignPayload
import app.push.model.CampaignTimestamp
import app.push.model.TextContent
import app.push.notify.PushDispatcher
import app.push.notify.PushHelper
import app.push.notify.PushModuleRegistry
import app.rich.RichNotificationManager
import app.sync.SessionEventType
import app.sync.SessionWorkScheduler
import app.tasks.TaskEvent
import app.trigger.CampaignPathInfo
import campaign.TriggerEvent
import inapp.InAppInstanceProvider
import inapp.InAppModuleManager
import inapp.model.components.LabeledAction
import push.PushUtils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class PushHandler {

    /**
     * Every check, log call and repository lookup in this class goes through this instance, so a
     * handler only ever acts on one SDK instance.
     */
    val sdkInstance: SdkInstance

    // The extra constructor arguments are not used.
    constructor(sdkInstance: SdkInstance, isFlagSet: Boolean, isOtherFlagSet: Boolean) {
        this.sdkInstance = sdkInstance
    }

    constructor(sdkInstance: SdkInstance, variant: Int) {
        this.sdkInstance = sdkInstance
    }

    /**
     * Checks run in a fixed order and stop at the first failure: the SDK must be enabled, then the
     * push module and storage/API calls must be allowed, and only then is the OS-level
     * notification setting consulted and returned.
     */
    fun isPushEnabled(context: Context): Boolean {
        sdkInstance.logger.log { "isPushEnabled() : Is push enabled." }
        sdkInstance.logger.log { "isPushEnabled() : Checking SDK state." }
        if (sdkInstance.stateConfig.isSdkEnabled.not()) {
            sdkInstance.logger.log { "isPushEnabled() : SDK is disabled, push cannot be enabled." }
            return false
        }
        // Both conditions must hold, and if either is false the notification setting is never
        // read.
        if (messages.PushUtils.isPushModuleEnabled(sdkInstance) &&
            messages.PushUtils.isStorageAndApiCallEnabled(context, sdkInstance)
        ) {
            val notificationEnabled = messages.PushUtils.isNotificationEnabled(context, sdkInstance)
            sdkInstance.logger.log {
                "isPushEnabled() : Notifications enabled: $notificationEnabled."
            }
            return notificationEnabled
        }
        sdkInstance.logger.log { "isPushEnabled() : Push module or storage is disabled." }
        sdkInstance.logger.log { "isPushEnabled() : Push is not enabled." }
        return false
    }

    /**
     * Called when the OS notification permission may have changed. The source is always "settings"
     * here, so `trackPushPermissionState` will not copy any extras into the event.
     */
    fun onPushPermissionChanged(context: Context, isFromSettings: Boolean) {
        try {
            val areNotificationsEnabled = messages.PushUtils.areAppNotificationsEnabled(context)
            sdkInstance.logger.log {
                "onNotificationPermissionStateChanged(): areAppNotificationsEnabled: $areNotificationsEnabled."
            }
            // `isFromSettings` decides whether a later sync of interaction data is triggered,
            // which happens only when the opt-in state actually changed.
            updatePushOptInState(
                context = context,
                isChannelEnabled = areNotificationsEnabled,
                source = "settings",
                shouldUpdateMoEngage = isFromSettings
            )
            // On enable, existing notifications are cleared and the channel is created through a
            // lazily created shared `PushHelper`, so the helper is set up on first use.
            if (areNotificationsEnabled) {
                NotificationManagerHelper.clearAll()
                (PushHelper.instance ?: PushHelper().also { PushHelper.instance = it }).createNotificationChannel(context)
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "onNotificationPermissionStateChanged(): "
            }
        }
    }

    /**
     * A trigger matches only when the event names are equal. A null or empty `clickActionValue`
     * means no attribute filter, so the name match alone is enough; otherwise the decision is
     * delegated along with the event's attributes. Any exception is logged and yields false.
     */
    fun isCampaignTriggerMatched(
        displayedEvent: TriggerEvent,
        triggeredEvent: String,
        clickActionValue: JSONObject?
    ): Boolean {
        try {
            sdkInstance.logger.log {
                "isCampaignTriggerMatched() : \n Push Display Event: $displayedEvent, \n Triggered Event: $triggeredEvent, action value: $clickActionValue"
            }
            val isTriggered: Boolean = if (displayedEvent.name == triggeredEvent) {
                // `length()` counts JSON keys, so `{}` is treated the same as null.
                if (clickActionValue == null || clickActionValue.length() == 0) {
                    true
                } else {
                    com.bumptech.glide.c_2.q(
                        sdkInstance,
                        clickActionValue,
                        displayedEvent.attributes
                    )
                }
            } else {
                false
            }
            sdkInstance.logger.log {
                "isCampaignTriggerMatched() : is campaign being tracked: $isTriggered"
            }
            return isTriggered
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "isCampaignTriggerMatched() : Could not check if is campaign is tracked"
            }
        }
        return false
    }

    /**
     * Hands the raw bundle unchanged to the message listener held in the push module cache for
     * this instance.
     */
    fun notifyPushListener(context: Context, payload: Bundle) {
        sdkInstance.logger.log { "getPushListenerTask() : " }
        val pushMessageListener = PushModuleRegistry.getCache(sdkInstance).messageListener
        pushMessageListener.onNotificationReceived(context, payload)
    }

    /**
     * Supports two in-app payload formats, and "moe_inapp" wins if both keys are present. For
     * example, a v3 JSON of {"cid":"c1"} yields campaign c1, not a test, version "1", delay 5. A
     * v2 "moe_inapp_cid" value is always treated as a test with version "1" and delay 5. With
     * neither key the result is null.
     */
    fun getInAppCampaignData(payload: Bundle): InAppCampaignInfo? {
        return if (payload.containsKey("moe_inapp")) {
            sdkInstance.logger.log { "getInAppCampaignData() : Handling InApp v3 payload" }
            val inAppV3String = payload.getString("moe_inapp")
            if (inAppV3String != null) {
                // A malformed JSON string or a missing "cid" throws from here, so callers must be
                // ready for an exception as well as null.
                val inAppV3Data = JSONObject(inAppV3String)
                val campaignId = inAppV3Data.getString("cid")
                if (campaignId != null) {
                    val isTest = inAppV3Data.optBoolean("isTest", false)
                    val version = inAppV3Data.optString("test_inapp_version", "1")
                    val delay = inAppV3Data.optLong("timeDelay", 5L)

                    return InAppCampaignInfo(
                        campaignId = campaignId,
                        isTestPayload = isTest,
                        timeDelay = delay,
                        version = version
                    )
                }
            }
            return null
        } else if (payload.containsKey("moe_inapp_cid")) {
            sdkInstance.logger.log { "getInAppCampaignData() : Handling InApp v2 payload" }
            // The v2 format carries only the campaign id, so every other field takes a fixed
            // value.
            val campaignId = payload.getString("moe_inapp_cid")
            if (campaignId != null) {
                return InAppCampaignInfo(
                    campaignId = campaignId,
                    isTestPayload = true,
                    timeDelay = 5L,
                    version = "1"
                )
            }
            return null
        } else {
            null
        }
    }

    /**
     * A campaign is expired only when both `delay` and `lastTriggeredTime` are set (not -1) and
     * the sum of the last trigger time, the delay and a 60,000 ms grace period is earlier than
     * now. For example, trigger 1,000, delay 5,000 and now 70,001 gives 66,000 < 70,001, so it is
     * expired.
     */
    fun isCampaignExpired(campaignPathInfo: CampaignPathInfo): Boolean {
        sdkInstance.logger.log { "isCampaignExpired() : Checking whether campaign has expired" }

        val timestampExpiry = campaignPathInfo.delay
        var isExpired = false
        if (timestampExpiry != -1L) {
            val inboxMostAccurateReceivedTimestamp = campaignPathInfo.lastTriggeredTime
            if (inboxMostAccurateReceivedTimestamp != -1L &&
                inboxMostAccurateReceivedTimestamp + timestampExpiry + 60 * 1000 < System.currentTimeMillis()
            ) {
                isExpired = true
            }
        }
        sdkInstance.logger.log {
            "isCampaignExpired() : Is campaign expired : $isExpired"
        }
        return isExpired
    }

    /**
     * Returns whether the payload meets the minimum needed to display. The result is true only
     * when the campaign id, title and body are all non-blank and a small icon is configured (not
     * -1).
     */
    fun showPushNotification(campaign: CampaignPayload): Boolean {
        sdkInstance.logger.log { "showPushNotification() : Showing push notification." }
        if (!campaign.campaignId.isBlank()) {
            val content = campaign.content
            if (!content.title.isBlank() && !content.body.isBlank()) {
                val initConfig = sdkInstance.initConfig
                val exception = IntegrationException("Small icon is required for displaying push notification")
                // Surfaces the missing icon on debug builds.
                if (DebugFlags.isDebugBuild && initConfig.push.meta.smallIcon == -1) {
                    // The exception is thrown on the main executor rather than returned, so this
                    // method still goes on to return false below.
                    ExecutorProvider.getMainExecutor().execute { throw exception }
                }
                if (initConfig.push.meta.smallIcon != -1) {
                    sdkInstance.logger.log { "showPushNotification() : All fields are present." }
                    return true
                }
                sdkInstance.logger.log { "showPushNotification() : Small icon not provided" }
                return false
            }
        }
        sdkInstance.logger.log { "showPushNotification() : Missing mandatory fields in the payload." }
        return false
    }

    /**
     * Reports whether a campaign with this id is already in the local campaign list.
     * Re-notifications skip the lookup and always count as not stored. A blank id or a failed
     * query also counts as not stored.
     */
    fun isCampaignStored(context: Context, campaign: CampaignPayload): Boolean {
        sdkInstance.logger.log { "isCampaignStored() : Checking if campaign is already stored." }
        val storage = PushModuleRegistry.getRepository(context, sdkInstance)
        if (!PushUtils.isReNotification(campaign.campaignDetails)) {
            val campaignId = campaign.campaignId
            val localRepository = storage.localRepository
            var hasCampaign = false
            var cursor: Cursor? = null
            try {
                if (!campaignId.isBlank()) {
                    // Only existence matters, so only the id column is selected and one row is
                    // enough.
                    cursor = localRepository.dataAccessor.dbAdapter.query(
                        "CAMPAIGNLIST",
                        QueryParams(
                            arrayOf("campaign_id"),
                            WhereClause("campaign_id =? ", arrayOf(campaignId))
                        )
                    )
                    if (cursor != null && cursor.moveToFirst()) {
                        hasCampaign = true
                    }
                }
            } catch (throwable: Throwable) {
                localRepository.sdkInstance.logger.log(1, throwable) { "doesCampaignExists() : " }
            } finally {
                // The cursor is closed on success, on an empty result and on a thrown query alike.
                cursor?.close()
            }
            if (hasCampaign) {
                sdkInstance.logger.log { "isCampaignStored() : Campaign is already present." }
                return true
            }
        }
        sdkInstance.logger.log { "isCampaignStored() : Campaign is not present." }
        return false
    }

    /**
     * A template is supported only when the campaign is flagged rich, a rich-notification handler
     * is registered, and that handler accepts the campaign.
     */
    fun isTemplateSupported(context: Context, campaign: CampaignPayload): Boolean {
        val metaData = campaign.metaData
        var isSupported = false
        if (metaData.richPush && RichNotificationManager.handler != null) {
            val richHandler = RichNotificationManager.handler
            if (richHandler?.isTemplateSupported(context, campaign, sdkInstance) == true) {
                isSupported = true
            }
        }
        sdkInstance.logger.log { "isTemplateSupported() : Is template supported: $isSupported" }
        // The condition lambda is true only for a rich campaign with no registered handler, and is
        // paired with an exception naming the missing module.
        com.bumptech.glide.c_2.S(
            IntegrationException("Rich Notification module is missing which is required to display the push template")
        ) { campaign.metaData.richPush && RichNotificationManager.handler == null }
        return isSupported
    }

    /**
     * True when either the collapsed or the expanded view of a rich notification was updated.
     */
    fun hasAnyFlagEnabled(flags: RichNotificationResult): Boolean {
        val isEnabled = flags.isCollapsedUpdated || flags.isExpandedUpdated
        sdkInstance.logger.log { "hasAnyFlagEnabled() : $isEnabled" }
        return isEnabled
    }

    /**
     * If the bundle carries "moe_action", each listed action is parsed and dispatched by type, and
     * the method returns without the default handling. Otherwise the bundle is marked as a default
     * action and passed to the push module.
     */
    fun handleNotificationAction(payload: Bundle, activity: FragmentActivity) {
        sdkInstance.logger.log { "handleNotificationAction() : Will try to process notification action." }
        if (payload.containsKey("moe_action")) {
            val actionArray = PushUtils.getActionsFromBundle(payload)
            val actionHandler = PushActionHandler(sdkInstance, 0)
            val actionParser = ActionParser()
            // Each action is handled in its own try block, so one failing action is logged and the
            // rest still run.
            for (i in 0 until actionArray.length()) {
                // Entries the parser cannot turn into an action are skipped silently.
                val action = actionParser.parse(actionArray.getJSONObject(i)) ?: continue
                val actionType = action.actionType
                try {
                    if (!actionType.isBlank()) {
                        sdkInstance.logger.log { "handleNotificationAction() : Action: $action" }
                        when (actionType) {
                            "custom" -> actionHandler.handleCallbackAction(activity.applicationContext, action)
                            "snooze" -> actionHandler.handleSnoozeAction(activity, action)
                            "remindLater" -> actionHandler.handleRemindLater(activity, action)
                            "call" -> actionHandler.handleOpenUrlAction(activity, action)
                            "copy" -> {
                                val context = activity.applicationContext
                                // A "copy" type whose parsed object is not a `CopyAction` has no
                                // text to copy, so it is logged and the loop moves on.
                                if (action !is CopyAction) {
                                    sdkInstance.logger.log(1) { "copyAction() : Not a valid copy action" }
                                    continue
                                }
                                sdkInstance.logger.log { "copyAction() : Action: $action" }
                                // The text is placed on the system clipboard as plain text under a
                                // fixed label.
                                val textToCopy = action.textToCopy
                                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                                    .setPrimaryClip(ClipData.newPlainText("coupon code", textToCopy))
                                val message = ""
                                if (!message.isBlank()) {
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                                }
                            }
                            "share" -> actionHandler.handleShareAction(activity, action)
                            "track" -> actionHandler.handleTrackAction(activity.applicationContext, action)
                            "dismiss" -> actionHandler.handleDismissNotification(activity.applicationContext, action, payload)
                            "navigate" -> actionHandler.handleNavigationAction(activity, action)
                            else -> sdkInstance.logger.log {
                                "handleNotificationAction() : Did not find a suitable action"
                            }
                        }
                    }
                } catch (e: Exception) {
                    sdkInstance.logger.log(1, e) { "handleNotificationAction() : " }
                }
            }
            return
        }
        // The flag is added to the caller's bundle in place before forwarding, so the push module
        // sees it as a default (non-button) click.
        payload.putBoolean("moe_isDefaultAction", true)
        PushModuleRegistry.getPushModule(sdkInstance).handleExternalPayload(payload, activity)
    }

    /**
     * Builds a `CampaignPayload` from a push bundle. Only "gcm_notificationType" and
     * "gcm_campaign_id" are mandatory and throw `IllegalStateException` when absent. Text content,
     * buttons and feature metadata fall back to defaults when missing. The original bundle is kept
     * as `campaignDetails`.
     */
    fun parsePushPayload(payload: Bundle): CampaignPayload {
        // Rich-push detection needs "moeFeatures" to be a non-empty JSON string with a "richPush"
        // key; a parse error is logged and counts as not rich.
        val isRichPush: Boolean = try {
            payload.containsKey("moeFeatures") &&
                !payload.getString("moeFeatures")
                    .isNullOrEmpty() &&
                JSONObject(payload.getString("moeFeatures")).has("richPush")
        } catch (e: JSONException) {
            sdkInstance.logger.log(1, e) {
                "isRichCampaign(): "
            }
            false
        }
        val campaignType = payload.getString("gcm_notificationType")
            ?: throw IllegalStateException("Missing mandatory key gcm_notificationType")
        val campaignId = payload.getString("gcm_campaign_id")
            ?: throw IllegalStateException("Missing mandatory key gcm_campaign_id")
        // Rich content is used only when both its title and body are non-blank. Otherwise, and on
        // any parse error, the plain gcm_title/gcm_alert/gcm_subtext content is used.
        val content = try {
            if (isRichPush) {
                val pushTemplateContent = getRichPushContent(payload)
                if (pushTemplateContent.title.isBlank() || pushTemplateContent.body.isBlank()) {
                    getDefaultPushContent(payload)
                } else {
                    pushTemplateContent
                }
            } else
                getDefaultPushContent(payload)
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "parsePushPayload(): "
            }
            getDefaultPushContent(payload)
        }

        val imageUrl = payload.getString("gcm_image_url")
        val channelId = payload.getString("moe_channel_id", "moe_default_channel")
        // "inbox_expiry" is read as epoch seconds, and when it is absent a default is built by
        // adding a fixed number of seconds to the current epoch seconds.
        val inboxExpiry = payload.getString(
            "inbox_expiry",
            (messages.PushUtils.epochSeconds() + 7776000L).toString()
        )
        // Seconds become milliseconds, so 1,700,000,000 becomes 1,700,000,000,000. A non-numeric
        // string throws `NumberFormatException` here.
        val inboxExpiryMillis = (inboxExpiry.toLong() * 1000)

        // Buttons come from the "gcm_actions" JSON array. Any failure while reading the array as a
        // whole yields an empty list rather than failing the whole parse.
        val actionList: List<NotificationAction> = try {
            if (payload.containsKey("gcm_actions")) {
                val actionJsonData = JSONArray(payload.getString("gcm_actions"))
                // At most the first three entries are examined. With five entries only indices 0
                // to 2 are read, and fewer than three may survive the filtering below.
                val actionCount = Math.min(actionJsonData.length(), 3)
                ArrayList<NotificationAction>(actionCount).apply {
                    for (i in 0 until actionCount) {
                        val actionData = actionJsonData.getJSONObject(i)
                        val action = try {
                            val actionTitle = actionData.getString("action_title")
                            val actionId = actionData.optString("action_id")
                            val actionPayload = buildActionJson(actionData)
                            val notificationAction = NotificationAction(
                                actionTitle = actionTitle,
                                actionId = actionId,
                                actionPayload = actionPayload
                            )
                            // An entry with a missing title throws and is caught; an entry with a
                            // blank title is dropped. Either way, one bad entry does not affect
                            // the others.
                            if (actionTitle.isNullOrBlank()) null else notificationAction
                        } catch (e: Throwable) {
                            sdkInstance.logger.log(1, e) {
                                "parsePushPayload(): "
                            }
                            null
                        }
                        if (action != null) {
                            add(action)
                        }
                    }
                }
            } else {
                emptyList()
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "parsePushPayload() : "
            }
            emptyList()
        }

        // With no "moeFeatures" (or an empty one) every metadata field takes a default, and the
        // multiple-notification flag comes from the init config.
        val metaData = payload.getString("moeFeatures", "").let {
            if (it.isNullOrEmpty()) {
                CampaignMetaData(
                    msgType = "general",
                    ignoreInbox = false,
                    pushToInbox = false,
                    richPush = false,
                    isPersistent = false,
                    dismissOnClick = true,
                    autoDismissInterval = -1,
                    showMultipleNotification = sdkInstance.initConfig.push.meta.isMultipleNotificationInDrawerEnabled,
                    largeIcon = "",
                    hasHtmlText = false,
                    gKey = null,
                    nId = null,
                    sat = null,
                )
            } else {
                // Unlike the rich-push check above, this parse is not guarded, so a malformed
                // "moeFeatures" string throws a `JSONException` to the caller.
                val featureJson = JSONObject(it)
                // Android-specific flags live in a nested "android" object. An empty object stands
                // in when it is absent, so every lookup below falls back to its default.
                val androidFeatureJson = featureJson.optJSONObject("android") ?: JSONObject()
                CampaignMetaData(
                    msgType = featureJson.optString("msgTag", "general"),
                    ignoreInbox = featureJson.optBoolean("ignoreInbox", false),
                    pushToInbox = featureJson.optBoolean("pushToInbox", false),
                    richPush = featureJson.has("richPush"),
                    isPersistent = androidFeatureJson.optBoolean("isPersistent", false),
                    dismissOnClick = androidFeatureJson.optBoolean("dismissOnClick", true),
                    autoDismissInterval = androidFeatureJson.optLong("autoDismiss", -1),
                    showMultipleNotification = androidFeatureJson.optBoolean(
                        "showMultipleNotification",
                        sdkInstance.initConfig.push.meta.isMultipleNotificationInDrawerEnabled
                    ),
                    largeIcon = androidFeatureJson.optString("largeIcon", ""),
                    hasHtmlText = androidFeatureJson.optBoolean("hasHtmlText", false),
                    gKey = if (featureJson.has("gKey")) featureJson.getString("gKey") else null,
                    nId = if (featureJson.has("nId")) featureJson.getString("nId") else null,
                    sat = if (featureJson.has("sat")) AccessibilityData(featureJson.optString("sat")) else null,
                )
            }
        }

        // The campaign attribute key holds a JSON object. When it is absent, "{}" is parsed, so
        // the sent time becomes -1.
        val sentTimeStamp = payload.getString(MOE_CID_ATTR) ?: "{}"
        val sentTimeStampJson = JSONObject(sentTimeStamp)
        val sdkandTimeStamps = CampaignTimestamp(
            sentTimeStampJson.optLong("sent_epoch_time", -1),
            messages.PushUtils.jsonToMap(sentTimeStampJson)
        )
        val animatedImgUrl = payload.getString(MOE_ANIM_IMG_URL)
        // The accessibility entries "iat" and "aiat" re-parse "moeFeatures" and are null unless
        // that JSON contains the key.
        val iat = if (payload.getString("moeFeatures")
                ?.let { JSONObject(it).has("iat") } == true
        ) {
            AccessibilityData(payload.getString("moeFeatures")?.let { JSONObject(it).optString("iat") })
        } else {
            null
        }
        val aiat = if (payload.getString("moeFeatures")
                ?.let { JSONObject(it).has("aiat") } == true
        ) {
            AccessibilityData(payload.getString("moeFeatures")?.let { JSONObject(it).optString("aiat") })
        } else {
            null
        }
        return CampaignPayload(
            campaignType = campaignType,
            campaignId = campaignId,
            content = content,
            imageUrl = imageUrl,
            channelId = channelId,
            inboxExpiry = inboxExpiryMillis,
            actions = actionList,
            metaData = metaData,
            campaignDetails = payload,
            sdkAndTimeStamps = sdkandTimeStamps,
            animatedImgUrl = animatedImgUrl,
            iat = iat,
            aiat = aiat
        )
    }

    /**
     * Processes a click on a push notification from the launching activity's intent extras; it
     * does nothing if there is no intent or no extras. Parsing and dismissal errors are caught and
     * logged, so click logging and the click callback below still run after a failed dismissal.
     */
    fun handleNotificationClick(activity: FragmentActivity) {
        val intent = activity.intent ?: return
        val bundle = intent.extras ?: return
        val context = activity.applicationContext
        try {
            sdkInstance.logger.log { "createNotificationClickTask() : Will process notification click." }
            // A separate handler is built for parsing, but it uses the same SDK instance, so the
            // result is the same as parsing with this one.
            val payload = PushHandler(sdkInstance, 4).parsePushPayload(bundle)
            var notificationTag = payload.metaData.nId
            // An explicit "nId" from the features JSON takes priority; otherwise a tag is derived
            // from the campaign id.
            if (notificationTag == null || notificationTag.isBlank()) {
                notificationTag = PushUtils.getNotificationTag(payload.campaignId)
            }
            sdkInstance.logger.log { "createNotificationClickTask(): Campaign payload: $payload" }
            sdkInstance.logger.log {
                "createNotificationClickTask(): Campaign: ${payload.campaignId}, notification tag: $notificationTag"
            }
            sdkInstance.logger.log {
                "createNotificationClickTask(): Dismiss on click: ${payload.metaData.dismissOnClick}"
            }
            // Dismissal order: keep it when `dismissOnClick` is false, keep it when it is a
            // template the rich handler supports, and otherwise cancel it by tag and notify the
            // rich-notification manager.
            if (!notificationTag.isBlank()) {
                if (!payload.metaData.dismissOnClick) {
                    sdkInstance.logger.log {
                        "createNotificationClickTask(): Notification is not dismissed on click."
                    }
                } else if (PushUtils.isTemplateCampaign(payload, sdkInstance)) {
                    val richHandler = RichNotificationManager.handler
                    if (richHandler?.isTemplateSupported(context, payload, sdkInstance) == true) {
                        sdkInstance.logger.log {
                            "createNotificationClickTask(): Template notification, not dismissing."
                        }
                    } else {
                        PushUtils.dismissNotification(context, notificationTag)
                        RichNotificationManager.onNotificationDismissed(context, bundle, sdkInstance)
                    }
                } else {
                    PushUtils.dismissNotification(context, notificationTag)
                    RichNotificationManager.onNotificationDismissed(context, bundle, sdkInstance)
                }
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "createNotificationClickTask(): "
            }
        }
        // Ensures the shared `PushHelper` exists before the click-logging steps run.
        PushHelper.instance = PushHelper.instance ?: PushHelper()
        val clickContext = activity.applicationContext
        val clickIntent = activity.intent
        sdkInstance.logger.log { "logNotificationClick() : " }
        // The click is logged asynchronously as a task, using the context and intent captured
        // beforehand.
        sdkInstance.taskHandler.submit(
            TaskEvent("PUSH_BASE_LOG_NOTIFICATION_CLICK_TASK", false) {
                PushDispatcher.logNotificationClick(clickContext, sdkInstance, clickIntent)
            }
        )
        PushUtils.postNotificationClick(activity.applicationContext, sdkInstance, bundle, true)
    }

    /**
     * Shows a test in-app after `campaign.timeDelay` seconds on the controller's scheduled
     * executor. For example, a delay of 5 runs the show 5 seconds later.
     */
    fun scheduleInAppShow(
        context: Context,
        campaign: InAppCampaignInfo
    ) {
        sdkInstance.logger.log { "scheduleInAppShow(): $campaign" }
        val controller = InAppInstanceProvider.getController(sdkInstance)
        val executor = controller.scheduledExecutor
        // A missing or shut-down executor is replaced with a fresh single-thread pool, so
        // scheduling after a shutdown still works.
        if (executor == null || executor.isShutdown) {
            controller.scheduledExecutor = Executors.newScheduledThreadPool(
                1,
                CommonUtils.threadFactory(sdkInstance, "InApp-Test-Show")
            )
        }

        controller.scheduledExecutor?.schedule(
            Runnable { InAppModuleManager.showTestInApp(context, sdkInstance, campaign) },
            campaign.timeDelay,
            TimeUnit.SECONDS
        )
    }

    /**
     * Acts only on bundles with an in-app key, and only when an in-app handler is registered and
     * both in-app and the SDK are enabled. Processing uses the in-app controller's SDK instance,
     * which may differ from this handler's.
     */
    fun handleInAppPayload(context: Context, payload: Bundle) {
        if (payload.containsKey("moe_inapp") || payload.containsKey("moe_inapp_cid")) {
            val inAppHandler = InAppManager.handler
            if (inAppHandler != null) {
                val stateConfig = sdkInstance.stateConfig
                if (stateConfig.moduleStatus.isInAppEnabled && stateConfig.isSdkEnabled && inAppHandler != null) {
                    val controller = InAppInstanceProvider.getController(sdkInstance)
                    val controllerInstance = controller.sdkInstance
                    try {
                        controllerInstance.logger.log { "handleInAppPayload() : " }
                        PushHandler(controllerInstance, 5).processInAppTestPayload(context, payload)
                    } catch (throwable: Throwable) {
                        controllerInstance.logger.log(1, throwable) { "handleInAppPayload() : " }
                    }
                }
            }
        }
    }

    /**
     * Parses in-app test data and acts by version: "1" schedules a delayed show only for test
     * payloads, "2" queues a session-start task, and any other version does nothing. All errors
     * are logged and swallowed.
     */
    fun processInAppTestPayload(context: Context, payload: Bundle) {
        try {
            sdkInstance.logger.log {
                "processInAppTestPayload() : Will process InApp test Payload"
            }
            messages.PushUtils.logBundle(sdkInstance.logger, "InApp_9.4.0_PushToInAppHandler", payload)

            // Bundles without usable in-app data end processing silently.
            val inAppInfo = getInAppCampaignData(payload) ?: return

            sdkInstance.logger.log {
                "processInAppTestPayload() : InApp campaign data parsed: $inAppInfo"
            }
            // The active test flag is cleared before any new test is scheduled or queued.
            InAppModuleManager.setTestInAppActive(false)
            when (inAppInfo.version) {
                "1" -> {
                    if (inAppInfo.isTestPayload) {
                        scheduleInAppShow(context, inAppInfo)
                    }
                }
                "2" -> {
                    // Version "2" needs the campaign timestamp JSON, and without it nothing is
                    // queued.
                    val sentTimeStamp = payload.getString(MOE_CID_ATTR)
                    if (sentTimeStamp == null) {
                        sdkInstance.logger.log {
                            "processInAppTestPayload() : CampaignTimeStamp not present in dev mode payload"
                        }
                        return
                    }
                    val campaignTimestamps = Json.parseToJsonElement(sentTimeStamp).jsonObject
                    sdkInstance.taskHandler.execute(
                        TaskEvent("TEST_IN_APP_SESSION_START_TASK", true) {
                            InAppModuleManager.showTestInAppOnSessionStart(
                                context,
                                sdkInstance,
                                inAppInfo,
                                campaignTimestamps
                            )
                        }
                    )
                }
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "processInAppTestPayload() : "
            }
        }
    }

    /**
     * Records the permission state as an ALLOWED or BLOCKED event carrying the OS version and the
     * source. Extras are added only when the source is not "settings". The event is submitted on
     * the SDK instance registered for this instance's id, and when requested a data sync is
     * triggered on the default instance.
     */
    fun trackPushPermissionState(
        context: Context,
        isEnabled: Boolean,
        source: String,
        extras: Bundle?,
        shouldUpdateMoEngage: Boolean
    ) {
        try {
            sdkInstance.logger.log { "trackPushPermissionState(): starting" }
            val state = if (isEnabled) "MOE_PUSH_PERMISSION_STATE_ALLOWED"
            else "MOE_PUSH_PERMISSION_STATE_BLOCKED"
            sdkInstance.logger.log { "trackPushPermissionState(): $state" }
            sdkInstance.logger.log { "trackPushPermissionState(): add common attributes" }
            val attributes = AttributeBundle(2)
            attributes.addAttribute(Build.VERSION.RELEASE, "os_version")
            attributes.addAttribute(source, "source")

            if (source != "settings" && extras != null) {
                // Each extra's key becomes the attribute name with its value taken as-is.
                extras.keySet()?.forEach {
                    attributes.addAttribute(extras.get(it), it)
                }
            }

            val appId = sdkInstance.instanceMeta.instanceId
            val instance = InstanceMap.getInstanceForAppId(appId)
            // If no instance is registered for the id, no event is tracked, but the sync below can
            // still run.
            if (instance != null) {
                instance.taskHandler.submit(
                    TaskEvent("TRACK_EVENT", false) {
                        PushCoreController.trackEvent(context, instance, state, attributes)
                    }
                )
            }

            if (shouldUpdateMoEngage) {
                InstanceMap.defaultInstance?.let {
                    SessionWorkScheduler.triggerSync(
                        context,
                        it,
                        SessionEventType.SYNC_INTERACTION_DATA_METHOD_TRIGGERED,
                        true
                    )
                }
            }
        } catch (throwable: Throwable) {
            Logger2.print(1, throwable) {
                "trackPushPermissionState(): "
            }
        }
    }

    /**
     * Compares the OS channel state with the stored "moe_push_opted" attribute and acts only when
     * there is no stored value or it differs. For example, a stored "true" with `isChannelEnabled`
     * false tracks a BLOCKED event.
     */
    fun updatePushOptInState(
        context: Context,
        isChannelEnabled: Boolean,
        source: String,
        extras: Bundle? = null,
        shouldUpdateMoEngage: Boolean = false
    ) {
        try {
            sdkInstance.logger.log {
                "updatePushOptInState(): source: $source, should update: $shouldUpdateMoEngage"
            }
            val trackedPushOptIn = SdkInstanceCaches.getController(
                context,
                sdkInstance
            ).getAttributeByName("moe_push_opted")
            sdkInstance.logger.log {
                "updatePushOptInState(): current state: $isChannelEnabled, trackedOptIn: $trackedPushOptIn"
            }
            // A stored string other than "true" (ignoring case) reads as false, so an unexpected
            // value matches a disabled channel.
            if (trackedPushOptIn == null || trackedPushOptIn.value.toBoolean() != isChannelEnabled) {
                sdkInstance.logger.log { "updatePushOptInState(): tracking status." }
                // When nothing was stored yet, no permission event is tracked; only the call below
                // runs.
                if (trackedPushOptIn != null) {
                    trackPushPermissionState(
                        context = context,
                        isEnabled = isChannelEnabled,
                        source = source,
                        extras = extras,
                        shouldUpdateMoEngage = shouldUpdateMoEngage
                    )
                }
                com.bumptech.glide.b_2.n0(context, sdkInstance, isChannelEnabled)
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "updatePushOptInState(): "
            }
        }
    }

    companion object {
        /**
         * Missing keys give empty strings, so the result always has non-null fields.
         */
        fun getDefaultPushContent(payload: Bundle): TextContent {
            val title = payload.getString("gcm_title", "")
            val body = payload.getString("gcm_alert", "")
            val summary = payload.getString("gcm_subtext", "")
            return TextContent(title = title, body = body, summary = summary)
        }

        /**
         * Throws if "moeFeatures" is absent, is not valid JSON or lacks a "richPush" object.
         * Callers in this class catch that and fall back to the default content.
         */
        fun getRichPushContent(payload: Bundle): TextContent {
            val richPush = JSONObject(payload.getString("moeFeatures")).getJSONObject("richPush")
            val title = richPush.optString("title", "")
            val body = richPush.optString("body", "")
            val summary = richPush.optString("summary", "")
            return TextContent(title = title, body = body, summary = summary)
        }

        /**
         * Builds an in-app campaign from JSON according to "inapp_type". HTML campaigns carry
         * optional asset metadata and an HTML body, optionally as a non-intrusive variant. Native
         * campaigns are either self-handled or built from a primary container. An unknown type or
         * any missing mandatory key throws, and each built campaign goes through
         * `validateCampaign`.
         */
        fun parseInAppCampaign(payload: JSONObject): WrappedPayload {
            val campaign: CampaignData = when (InAppType.valueOf(payload.getString("inapp_type"))) {
                InAppType.HTML -> {
                    val basePayload = InAppPayloadParser.campaignPayloadFromJson(payload)
                    val htmlMeta = if (payload.has("html_meta")) {
                        val metaJson = payload.getJSONObject("html_meta")
                        val assetsJson = metaJson.optJSONObject("assets")
                        // A present but empty "assets" object still yields an `HtmlMeta` with an
                        // empty map. Only a missing "html_meta" gives null.
                        if (assetsJson != null && assetsJson.length() != 0) {
                            val assets = HashMap<String, String>(assetsJson.length())
                            val keys = assetsJson.keys()
                            // A failure partway through copying is logged, and the assets copied
                            // so far are kept.
                            try {
                                while (keys.hasNext()) {
                                    val key = keys.next()
                                    assets[key] = assetsJson.getString(key)
                                }
                            } catch (throwable: Throwable) {
                                Logger2.print(1, throwable) { "parseInAppCampaign() : " }
                            }
                            HtmlMeta(assets)
                        } else {
                            HtmlMeta(HashMap<String, String>())
                        }
                    } else {
                        null
                    }
                    val htmlPayload = payload.getString("payload")
                    // Only the template type "NON_INTRUSIVE" builds the positioned variant, which
                    // gets a freshly generated view id.
                    val htmlCampaign = if (basePayload.templateType == "NON_INTRUSIVE") {
                        val position = InAppPayloadParser.positionFromJson(payload)
                        val styleJson = payload.getJSONObject("style")
                        val style = NonIntrusiveStyle(
                            InAppPayloadParser.marginFromJson(styleJson),
                            styleJson.getDouble("width"),
                            styleJson.getDouble("height")
                        )
                        val nonIntrusiveCampaign = NonIntrusiveHtmlCampaignPayload(
                            basePayload,
                            htmlMeta,
                            htmlPayload,
                            position,
                            View.generateViewId()
                        )
                        InAppPayloadParser.validateCampaign(nonIntrusiveCampaign)
                        nonIntrusiveCampaign
                    } else {
                        HtmlCampaignPayload(basePayload, htmlMeta, htmlPayload)
                    }
                    InAppPayloadParser.validateCampaign(htmlCampaign)
                    htmlCampaign
                }

                InAppType.NATIVE -> {
                    val parser = InAppPayloadParser()
                    // "SELF_HANDLED" keeps the raw "payload" string for the app to render; every
                    // other native template is parsed from the view tree.
                    if ("SELF_HANDLED" == payload.getString("template_type")) {
                        val basePayload = InAppPayloadParser.campaignPayloadFromJson(payload)
                        val selfHandledCampaign = SelfHandledCampaign(basePayload, payload.getString("payload"))
                        InAppPayloadParser.validateCampaign(selfHandledCampaign)
                        selfHandledCampaign
                    } else {
                        val basePayload = InAppPayloadParser.campaignPayloadFromJson(payload)
                        val primaryContainerRef = payload.getJSONObject("primary_container").getString("_ref")
                        val primaryContainer = parser.containerFromJson(
                            payload,
                            InAppPayloadParser.getViewJson(primaryContainerRef, payload),
                            true
                        )
                        // Defaults to CENTER; the value is trimmed and upper-cased, so " top "
                        // becomes "TOP". An unknown name throws.
                        val alignment = TemplateAlignment.valueOf(
                            payload.optString("template_alignment", "CENTER").trim()
                                .uppercase(Locale.getDefault())
                        )
                        val position = InAppPayloadParser.positionFromJson(payload)
                        // When an "accessibility" object exists, both MAXIMIZE and MINIMIZE
                        // entries are always added, with null text if their object is missing.
                        val accessibility: Map<ControllerButtonType, AccessibilityData> =
                            if (payload.optJSONObject("accessibility") != null) {
                                val accessibilityJson = payload.getJSONObject("accessibility")
                                val accessibilityMap = LinkedHashMap<ControllerButtonType, AccessibilityData>()
                                accessibilityMap[ControllerButtonType.MAXIMIZE] = AccessibilityData(
                                    accessibilityJson.optJSONObject("maximize")?.optString("text")
                                )
                                accessibilityMap[ControllerButtonType.MINIMIZE] = AccessibilityData(
                                    accessibilityJson.optJSONObject("minimize")?.optString("text")
                                )
                                accessibilityMap
                            } else {
                                emptyMap()
                            }
                        val nativeCampaign = InAppPayload(
                            basePayload,
                            primaryContainer,
                            alignment,
                            position,
                            accessibility.mapValues { LabeledAction(it.value.text) }, null
                        )
                        InAppPayloadParser.validateCampaign(nativeCampaign)
                        nativeCampaign
                    }
                }
            }
            return WrappedPayload(campaign)
        }

        /**
         * Turns one push button's JSON into the action JSON used for dispatch. `ActionTags.map`
         * turns "action_tag" into an action name, and an unmapped tag returns null. Missing
         * required fields throw, which the caller catches per button.
         */
        fun buildActionJson(actionJson: JSONObject): JSONObject? {
            val actionTag = actionJson.getString("action_tag")

            return when (ActionTags.map[actionTag]) {
                "custom" -> {
                    JSONObject().apply {
                        put("name", "custom")
                        put("value", actionJson.getString("custom_payload"))
                    }
                }

                "snooze" -> {
                    JSONObject().apply {
                        put("name", "snooze")
                        // A non-numeric "value" throws `NumberFormatException` here.
                        put("value", actionJson.getString("value").toInt())
                    }
                }

                "remindLater" -> {
                    // Each missing remind option is stored as -1.
                    val remindValues = JSONObject().apply {
                        put(
                            "remindAfterHours",
                            actionJson.optInt("value_today", -1)
                        )
                        put(
                            "remindTomorrowAt",
                            actionJson.optInt("value_tomorrow", -1)
                        )
                    }
                    JSONObject().apply {
                        put("name", "remindLater")
                        put("kvPairs", remindValues)
                    }
                }

                "call" -> {
                    JSONObject().apply {
                        put("name", "call")
                        put("value", actionJson.getString("value").trim())
                    }
                }

                "copy" -> {
                    JSONObject().apply {
                        put("name", "copy")
                        put("value", actionJson.getString("value"))
                    }
                }

                "share" -> {
                    JSONObject().apply {
                        put("name", "share")
                        put("value", actionJson.getString("content"))
                    }
                }

                "track" -> JSONObject().apply {
                    // The type comes from the raw tag rather than the mapped name: "m_track" gives
                    // "event" and "m_set" gives "userAttribute"; any other tag throws.
                    put("name", "track")
                    put(
                        "type", when (actionJson.getString("action_tag")) {
                            "m_track" -> "event"
                            "m_set" -> "userAttribute"
                            else -> throw IllegalArgumentException("Invalid Payload")
                        }
                    )
                    if (actionJson.getString("action_tag") == "m_track") {
                        put("value", actionJson.getString("track"))
                        put(
                            "kvPairs",
                            JSONObject().apply {
                                put("valueOf", actionJson.getString("valueOf"))
                            }
                        )
                    } else {
                        put("value", actionJson.getString("set"))
                        put(
                            "kvPairs",
                            JSONObject().apply {
                                put("valueOf", actionJson.getString("value"))
                            }
                        )
                    }
                }

                "navigate" -> {
                    // Navigation type: a "uri" key gives deepLink. A "screen" key gives
                    // screenName, unless "extras" holds exactly one key, "gcm_webUrl", which gives
                    // richLanding. With neither key the payload is rejected.
                    val navigationType = if (actionJson.has("uri")) {
                        "deepLink"
                    } else if (actionJson.has("screen")) {
                        if (!actionJson.has("extras")) {
                            "screenName"
                        } else {
                            val extras = actionJson.getJSONObject("extras")
                            // For example, extras {"gcm_webUrl":"u"} gives richLanding, but
                            // {"gcm_webUrl":"u","k":"v"} gives screenName.
                            if (extras.length() == 1 && extras.has("gcm_webUrl")) {
                                "richLanding"
                            } else {
                                "screenName"
                            }
                        }
                    } else {
                        null
                    }
                    if (navigationType == null) {
                        throw IllegalArgumentException("Invalid Payload")
                    }
                    val navigationValue = when (navigationType) {
                        "richLanding" -> actionJson.getJSONObject("extras").getString("gcm_webUrl")
                        "deepLink" -> actionJson.getString("uri")
                        "screenName" -> actionJson.getString("screen")
                        else -> null
                    } ?: throw IllegalArgumentException("Invalid Payload")
                    JSONObject().apply {
                        put("name", "navigate")
                        put("type", navigationType)
                        put("value", navigationValue)
                        // For richLanding the URL is already taken as the value, so the extras are
                        // not copied again as key-value pairs.
                        if (actionJson.has("extras") && "richLanding" != navigationType) {
                            put("kvPairs", actionJson.getJSONObject("extras"))
                        }
                    }
                }

                else -> {
                    null
                }
            }
        }
    }
}

/**
 * Key of the bundle entry holding the campaign timestamp JSON, read by both the push parser and
 * version "2" in-app test handling.
 */
private const val MOE_CID_ATTR = "moe_cid_attr"
private const val MOE_ANIM_IMG_URL = "moe_anim_img_url"
