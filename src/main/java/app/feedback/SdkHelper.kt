/*
 * Gathers several unrelated framework callbacks in one class, alongside SDK start-up and filter
 * helpers. The companion builds an InitConfig from app resource values and hands it with the
 * Application to the SDK's initialise call. On the way it validates the workspace id and data
 * center. The companion also holds a lazily created shared instance and an emptiness test for
 * attribute values. The instance side builds SQLite open helpers and SHA-256 based objects for a
 * FactoryPools factory, evaluates campaign attribute filters against JSON values by operator
 * ordinal, and screens data-point JSON and unique ids. The menu, reset and event callbacks do
 * nothing.
 */
package app.feedback

import android.app.Application
import android.content.res.Resources
import android.os.Build
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.sqlite.db.SupportSQLiteOpenHelper
import config.CardConfig
import config.DataSyncConfig
import config.EncryptionConfig
import app.config.InAppConfig
import app.config.LogConfig
import app.config.ConfigChangeHandler
import app.config.MoEngageEnvironmentConfig
import app.config.NetworkAuthorizationConfig
import app.config.NetworkDataSecurityConfig
import app.config.NetworkRequestConfig
import app.config.NotificationConfig
import app.config.ProjectConfig
import app.config.PushConfig
import app.config.PushKitConfig
import app.config.RttConfig
import app.config.ScreenNameTrackingConfig
import config.StorageSecurityConfig
import app.config.TrackingOptOutConfig
import config.UserRegistrationConfig
import core.DataCenter
import environment.Environment
import app.evaluator.SdkLogger
import app.event.EventListener
import app.push.MissingPermissionException
import initialisation.InitConfig
import initialisation.InitialisationMessages
import model.PartnerType
import app.internal.EvaluatorMessage
import app.internal.LogMessages
import app.logging.Logger2
import app.model.Attribute
import app.filter.CampaignAttributeFilter
import app.filter.FilterOperator
import app.condition.FilterMessage as FilterLogMessage
import app.condition.ConditionEvaluator
import configsource.InitialisationConfigSource
import app.task.TaskHandler
import app.core.support.ConditionMessageSupplier
import com.bumptech.glide.util.pool.FactoryPools
import com.moengage.core.MoEngage
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONArray
import org.json.JSONObject

class SdkHelper : SupportSQLiteOpenHelper.Factory, TaskHandler, FactoryPools.Factory<Any>,
    MenuPresenter.Callback, EventListener, ConditionEvaluator {

    /**
     * Chooses a path by platform level: API 30 and above passes the view to O.z_2, earlier
     * releases pass it to l2.f_2.
     */
    constructor(view: View){
        if (Build.VERSION.SDK_INT >= 30) {
            O.z_2(view)
        } else {
            l2.f_2(view)
        }
    }

    /**
     * No-argument constructor used by getInstance; it runs no setup of its own.
     */
    constructor()

    companion object {
        // @Volatile makes the write in getInstance visible to threads that read the field outside
        // the lock, and @JvmField exposes it as a plain static field.
        @JvmField
        @Volatile
        var instance: SdkHelper? = null

        // Double-checked lazy creation. The unlocked check skips the lock once the field is set.
        // The second check inside the lock stops two threads that both saw null from each building
        // an instance.
        fun getInstance(): SdkHelper? {
            if (instance == null) {
                synchronized(SdkHelper::class.java) {
                    if (instance == null) {
                        instance = SdkHelper()
                    }
                }
            }
            return instance
        }

        // Initialises the SDK from resource values when enabled there and returns the workspace id.
        fun getWorkspaceId(application: Application): String? {
            // The same object receives the start-up log messages and, at the end, the finished
            // config.
            val moEngageInternal = MoEngage.a
            // When the resource flag is false nothing is initialised, this branch yields null and
            // the method returns null. Otherwise the branch's value is whatever initialise
            // returns, and the id is read from its baseConfig.
            val sdkInstance = if (!application.resources.getBoolean(2131034118)) {
                Logger2.print(message = InitialisationMessages(moEngageInternal, 2))
                null
            } else {
                Logger2.print(message = InitialisationMessages(moEngageInternal, 3))
                val appId = application.resources.getString(2131886138).trim()
                // A whitespace-only id trims to empty and stops start-up with
                // MissingPermissionException before any other resource is read.
                if (appId.isBlank()) throw MissingPermissionException("Workspace id can't be empty")
                val initConfig = InitConfig(appId)
                val resources = application.resources
                // Only integers 1 through 6 map to a data center, e.g. 3 gives DATA_CENTER_3. A
                // value of 0, 7 or a negative number throws, so a bad resource fails start-up
                // instead of picking a default.
                initConfig.dataCenter = when (resources.getInteger(2131361797)) {
                    1 -> DataCenter.DATA_CENTER_1
                    2 -> DataCenter.DATA_CENTER_2
                    3 -> DataCenter.DATA_CENTER_3
                    4 -> DataCenter.DATA_CENTER_4
                    5 -> DataCenter.DATA_CENTER_5
                    6 -> DataCenter.DATA_CENTER_6
                    else -> throw MissingPermissionException("Data center not configured properly")
                }
                // Probe pattern used for each icon and colour below: getDrawable throws
                // Resources.NotFoundException when the resource is absent, leaving -1. When the
                // resource is present, the resource id itself is stored, not the loaded drawable.
                var smallIcon = -1
                try {
                    resources.getDrawable(2131230853, null)
                    smallIcon = 2131230853
                } catch (e: Resources.NotFoundException) {

                }
                var notificationColor = -1
                try {
                    resources.getDrawable(2131230852, null)
                    notificationColor = 2131230852
                } catch (e: Resources.NotFoundException) {

                }
                val defaultNotificationChannelName = resources.getString(2131886132).trim()
                initConfig.cardConfig = CardConfig(
                    smallIcon, notificationColor, defaultNotificationChannelName,
                    resources.getBoolean(2131034114)
                )
                // Read as Int and widened to Long for PushConfig.
                val pushInterval = resources.getInteger(2131361800).toLong()
                val defaultIntColor = -1
                var largeIcon = defaultIntColor
                try {
                    resources.getDrawable(2131230855, null)
                    largeIcon = 2131230855
                } catch (e: Resources.NotFoundException) {

                }
                var smallIconColor = defaultIntColor
                try {
                    resources.getDrawable(2131230854, null)
                    smallIconColor = 2131230854
                } catch (e: Resources.NotFoundException) {

                }
                var setAccentColorColor = defaultIntColor
                try {
                    // getColor follows the same probe: a missing colour keeps -1 and a present one
                    // stores its resource id.
                    resources.getColor(2131099704, null)
                    setAccentColorColor = 2131099704
                } catch (e: Resources.NotFoundException) {

                }
                val notificationConfig = NotificationConfig(
                    largeIcon,
                    smallIconColor,
                    setAccentColorColor,
                    resources.getBoolean(2131034133),
                    resources.getBoolean(2131034129),
                    resources.getBoolean(2131034132),
                    resources.getBoolean(2131034130)
                )
                val metaConfig = ConfigChangeHandler(resources.getBoolean(2131034127))
                val pushKitConfig = PushKitConfig(resources.getBoolean(2131034131))
                // Needs the notification, meta and push-kit settings built above, so those must be
                // created first.
                initConfig.push = PushConfig(pushInterval, notificationConfig, metaConfig, pushKitConfig)
                initConfig.log = LogConfig(
                    resources.getInteger(2131361798),
                    resources.getBoolean(2131034120),
                )
                val enableTrackingConfig =
                    resources.getBoolean(2131034116)
                val enableTrackingForUserAttributes =
                    resources.getBoolean(2131034117)
                val trackingOptOutFields =
                    resources.getStringArray(2130903043).asList()

                val enableAutoTrackScreenName =
                    resources.getBoolean(2131034123)
                // Converted to a set, so duplicate names in the array collapse to one entry.
                val invalidScreenNames =
                    resources.getStringArray(2130903044)
                        .toSet()
                val config = ScreenNameTrackingConfig(
                    enableAutoTrackScreenName,
                    invalidScreenNames
                )

                initConfig.trackingOptOut = TrackingOptOutConfig(
                    enableTrackingConfig,
                    enableTrackingForUserAttributes,
                    trackingOptOutFields,
                    config
                )
                val enableRtt = resources.getBoolean(2131034134)
                initConfig.rtt = RttConfig(enableRtt)
                // Kept as a list, so order and duplicates from the array are preserved.
                val invalidEventNames =
                    resources.getStringArray(2130903045)
                        .asList()
                val enableInbox =
                    resources.getBoolean(2131034128)
                initConfig.inApp = InAppConfig(invalidEventNames, enableInbox)
                val isDataSyncEnabled =
                    resources.getBoolean(2131034122)
                // Read as Int here and widened to Long in the DataSyncConfig call below.
                val dataSyncConfig =
                    resources.getInteger(2131361799)
                val shouldEnableCyclicalDataSync =
                    resources.getBoolean(2131034115)
                initConfig.dataSync = DataSyncConfig(
                    isDataSyncEnabled,
                    shouldEnableCyclicalDataSync,
                    dataSyncConfig.toLong()
                )
                // Trimmed and lowercased so the match ignores case and padding. For example, "
                // Segment " gives SEGMENT and "MParticle" gives M_PARTICLE, while any other text
                // leaves the partner null.
                val partnerName =
                    resources.getString(2131886136).trim().lowercase()
                val integrationPartner = when (partnerName) {
                    "segment" -> PartnerType.SEGMENT
                    "mparticle" -> PartnerType.M_PARTICLE
                    else -> null
                }
                initConfig.integrationPartner = integrationPartner
                val enableEncryption = resources.getBoolean(2131034125)
                initConfig.storageSecurityConfig = StorageSecurityConfig(EncryptionConfig(enableEncryption))
                val shouldEncryptPayload = resources.getBoolean(2131034121)
                // Both key values are only trimmed and passed on, with no blank check, unlike the
                // workspace id.
                val keyId = resources.getString(2131886133).trim()
                val secretKey = resources.getString(2131886134).trim()
                val dataSecurityConfig =
                    NetworkDataSecurityConfig(keyId, secretKey, shouldEncryptPayload)
                val shouldAuthoriseNetworkCall = resources.getBoolean(2131034119)
                val authorizationConfig = NetworkAuthorizationConfig(shouldAuthoriseNetworkCall)

                val jwtAuthorisation = resources.getBoolean(2131034124)
                initConfig.networkRequestConfig =  NetworkRequestConfig(dataSecurityConfig, authorizationConfig, jwtAuthorisation)

                val userRegistrationConfig = resources.getBoolean(2131034126)
                initConfig.userRegistrationConfig =  UserRegistrationConfig(userRegistrationConfig)

                var environmentConfig: MoEngageEnvironmentConfig

                // Compared in lower case, so "Live" and "LIVE" both select Environment.LIVE. Any
                // text other than live or test falls back to Environment.DEFAULT.
                val environmentString = resources.getString(2131886135).trim()
                when (environmentString.lowercase()) {
                    "LIVE".lowercase() -> {
                        environmentConfig = MoEngageEnvironmentConfig(Environment.LIVE)
                    }
                    "TEST".lowercase() -> {
                        environmentConfig = MoEngageEnvironmentConfig(Environment.TEST)
                    }
                    else -> {
                        environmentConfig = MoEngageEnvironmentConfig(Environment.DEFAULT)
                    }
                }
                initConfig.environmentConfig = environmentConfig
                // Marks the config as built from resource values rather than from code.
                initConfig.source = InitialisationConfigSource.FILE

                val shouldUseJsonPropertyHolder = resources.getString(2131886137)
                val propertyHolderString = shouldUseJsonPropertyHolder.trim()
                initConfig.projectConfig = ProjectConfig(propertyHolderString)
                // Called last, after every field of initConfig has been set.
                moEngageInternal.initialise(initConfig, application)
            }
            return sdkInstance?.baseConfig?.appId
        }

        // Returns true only for an empty Array, IntArray, FloatArray, DoubleArray, ShortArray,
        // LongArray or JSONArray. For example, IntArray(0) gives true. A non-empty array, a null
        // value, a string, a collection or any other type returns false.
        fun isEmptyAttribute(
            attribute: Attribute
        ): Boolean {
            when (val value: Any? = attribute.value) {
                is Array<*> -> {
                    return value.isEmpty()
                }
                is IntArray -> {
                    return value.isEmpty()
                }
                is FloatArray -> {
                    return value.isEmpty()
                }
                is DoubleArray -> {
                    return value.isEmpty()
                }
                is ShortArray -> {
                    return value.isEmpty()
                }
                is LongArray -> {
                    return value.isEmpty()
                }
                is JSONArray -> {
                    return value.length() == 0
                }
                else -> {
                    return false
                }
            }
        }
    }

    /**
     * Left empty; the instance holds no state to reset.
     */
    override fun onReset() {
    }

    /**
     * Menu close is ignored.
     */
    override fun onCloseMenu(menu: MenuBuilder, isClosing: Boolean) {

    }

    /**
     * Returns null, so no tag is supplied.
     */
    override fun getTag(): String? {
        return null
    }

    /**
     * Passes the configuration's context, name, callback and its no-backup and data-loss flags, in
     * that order, to D0.h, whose result is returned.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return D0.h(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery
        )
    }

    /**
     * Events are received but not recorded.
     */
    override fun onEvent(timeInMillis: Long, message: String) {
    }

    /**
     * Builds a new SHA-256 MessageDigest on each call and passes it to f1.f_2. If the platform
     * lacks the algorithm, the checked exception is rethrown unchecked as RuntimeException.
     */
    override fun create(): Any {
        try {
            return f1.f_2(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Logs the incoming value verbosely before any check.
     */
    override fun evaluate(campaignAttributeFilter: CampaignAttributeFilter, dataValue: JsonElement): Boolean {
        SdkLogger.logVerbose(ConditionMessageSupplier(16, this, dataValue))
        val filterOperator = campaignAttributeFilter.operator
        // caseSensitive is passed as the second argument to every b_2.z call below. value holds
        // the filter's expected value, or an array of them.
        val filterValue = campaignAttributeFilter.caseSensitive
        val dataAttributeValue = campaignAttributeFilter.value
        // With either field missing, only an existence test can pass: the result is true for
        // EXISTS and false for every other operator. In this case dataValue is never read.
        if (filterValue == null || dataAttributeValue == null) {
            SdkLogger.logVerbose(FilterLogMessage(this, 0))
            return filterOperator == FilterOperator.EXISTS
        }
        // jsonPrimitive throws for a JSON object or array, so dataValue must be a primitive from
        // here on.
        val value = dataValue.jsonPrimitive.content
        // Branches on the operator's ordinal position, so reordering the FilterOperator constants
        // changes which branch runs. In each comparison both strings go through the same b_2.z
        // call with caseSensitive.
        return when (filterOperator.ordinal) {
            0 -> {
                val y = com.bumptech.glide.b_2.z(dataAttributeValue.jsonPrimitive.content, filterValue)
                com.bumptech.glide.b_2.z(value, filterValue) == y
            }
            // Array form of ordinal 0: true when any element of the filter's array compares equal.
            // An empty array gives false, and a non-array value makes jsonArray throw.
            4 -> {
                dataAttributeValue.jsonArray.any {
                    val x = com.bumptech.glide.b_2.z(it.jsonPrimitive.content, filterValue)
                    com.bumptech.glide.b_2.z(value, filterValue) == x
                }
            }
            // Uses contains with ignoreCase false on the two b_2.z results. For example, results
            // "abcd" and "bc" give true.
            6 -> {
                val x = com.bumptech.glide.b_2.z(dataAttributeValue.jsonPrimitive.content, filterValue)
                com.bumptech.glide.b_2.z(value, filterValue).contains(x, false)
            }
            // Array form of ordinal 6: true when the data result contains any element's result.
            7 -> {
                dataAttributeValue.jsonArray.any {
                    val x = com.bumptech.glide.b_2.z(it.jsonPrimitive.content, filterValue)
                    com.bumptech.glide.b_2.z(value, filterValue).contains(x, false)
                }
            }
            // Prefix test on the b_2.z results; ordinal 9 below applies it to each array element
            // and passes on the first match.
            8 -> {
                val x = com.bumptech.glide.b_2.z(dataAttributeValue.jsonPrimitive.content, filterValue)
                com.bumptech.glide.b_2.z(value, filterValue).startsWith(x)
            }
            9 -> {
                dataAttributeValue.jsonArray.any {
                    val x = com.bumptech.glide.b_2.z(it.jsonPrimitive.content, filterValue)
                    com.bumptech.glide.b_2.z(value, filterValue).startsWith(x)
                }
            }
            // Suffix test on the b_2.z results; ordinal 11 below is its any-element array form.
            10 -> {
                val x = com.bumptech.glide.b_2.z(dataAttributeValue.jsonPrimitive.content, filterValue)
                com.bumptech.glide.b_2.z(value, filterValue).endsWith(x)
            }
            11 -> {
                dataAttributeValue.jsonArray.any {
                    val x = com.bumptech.glide.b_2.z(it.jsonPrimitive.content, filterValue)
                    com.bumptech.glide.b_2.z(value, filterValue).endsWith(x)
                }
            }
            // Looks only at the data value; the filter value was checked for null above but is not
            // compared here.
            18 -> com.bumptech.glide.b_2.z(value, filterValue).isBlank()
            else -> {
                // Every ordinal without a branch above is logged and treated as a non-match.
                SdkLogger.logVerbose(FilterLogMessage(this, 1))
                false
            }
        }
    }

    /**
     * Returns false, so the submenu is not reported as handled here.
     */
    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        return false
    }

    /**
     * Returns false only when the JSON has an integer "N_I_E" other than 0; for example,
     * {"N_I_E":1} gives false while {} and {"N_I_E":0} give true. Text that is not valid JSON, or
     * an "N_I_E" that cannot be read as an int, is logged and gives true.
     */
    fun isValidDataPoint(dataPointString: String): Boolean {
        try {
            val dataPointsJson = JSONObject(dataPointString)
            return !dataPointsJson.has("N_I_E") || dataPointsJson.getInt("N_I_E") == 0
        } catch (e: Throwable) {
            Logger2.print(level = 1, exception = e, message = EvaluatorMessage(this, 0))
        }
        return true
    }

    /**
     * Returns false for a blank id or for an id that fully matches any pattern in the set;
     * otherwise true.
     */
    fun isAllowedUniqueId(trackedUniqueId: String, uniqueIdRegexList: Set<String>): Boolean {
        if (trackedUniqueId.isBlank()) {
            Logger2.print(level = 2, message = LogMessages(0))
            return false
        }
        try {
            // Pattern.matches needs the whole id to match, so ".*@x" rejects "a@x" while "@x" does
            // not. The return is non-local through the inline forEach, so it ends the method on
            // the first match.
            uniqueIdRegexList.forEach { uniqueIdRegex ->
                if (Pattern.matches(uniqueIdRegex, trackedUniqueId)) return false
            }
        } catch (e: Throwable) {
            // A malformed pattern throws PatternSyntaxException inside the loop. It is logged and
            // the id is allowed, even if a later pattern in the set would have matched.
            Logger2.print(level = 1, exception = e, message = EvaluatorMessage(this, 1))
        }
        return true
    }
}
