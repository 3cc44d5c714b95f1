/*
 * Routes incoming push payloads to the matching SDK instance, and also carries callbacks for the
 * other interfaces the class implements. handleRemoteMessage copies a remote message into a Bundle
 * and hands it to handlePushPayload. That method resolves the instance from the payload's app id,
 * then either queues a worker task or calls the push module directly. The companion holds static
 * helpers for instance lookup, for copying the stored unique id into user identities, and for
 * upserting repost campaigns in PUSH_REPOST_CAMPAIGNS. fetchRemoteConfig rebuilds config from
 * stored JSON, and most entry points catch every Throwable and log it instead of rethrowing.
 */
package app.push.notify

import H1.b_2
import O1.a_2
import app.database.BaseDaoLogger
import app.inapp.data.DebugFlags
import app.internal.InitTask
import app.internal.InstanceMap
import app.internal.SdkInstanceCaches
import app.model.SdkInstance
import cache.InAppUtils
import app.push.model.CampaignPayload
import com.razorpay.g_2
import com.razorpay.h0_2
import compat.ApiCompat
import config.ConfigResponse
import h1.A_2
import h1.C_2
import h1.k_2
import h1.u_2
import h1.v_2
import identity.ModuleLogSupplier
import app.logging.Logger2
import messages.PushUtils
import payload.PayloadDataSupplier
import remoteconfig.ConfigDataLogSupplier
import remoteconfig.ConfigLogSupplier
import initialisation.DefaultValues
import configutil.ConfigLambdas
import state.SdkConfigUpdater
import repost.DbErrorTask
import app.tasks.TaskEvent
import u0.c_2
import app.util.ClassChecker
import app.validation.DataValidator
import work.NotificationUtils
import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.app.NotificationManager
import org.json.JSONObject
import java.io.InputStream
import java.io.Serializable
import java.util.concurrent.Executors

/**
 * Implements five interfaces; the short-named overrides below (a, c, f, get, p, b) serve those
 * interfaces and take no part in payload routing.
 */
class PushHelper :
    b_2,
    a_2,
    c_2,
    g_2,
    v_2 {

    fun handlePushPayload(
        context: Context,
        pushPayload: Bundle
    ) {
        // Both calls receive the payload before any instance lookup, so they still run when the
        // method later returns because no instance matches.
        com.bumptech.glide.b_2.R(context, pushPayload)
        InAppUtils.cachePayload(pushPayload)

        PushUtils.logPayload(pushPayload, "PushBase_9.2.2_PushHelper")
        // A missing moe_app_id key, or an id with no registered instance, yields null here.
        val instance = getSdkInstanceFromPayload(pushPayload)
        if (instance == null) {
            // With no instance there is no per-instance logger, so the debug flag is read from the
            // context before logging at level 1 and passing an IllegalStateException to the call
            // below.
            DebugFlags.isDebugBuild = PushUtils.getDebugFlag(context)
            Logger2.print(1, message = PushHelperLogMessage(this, 13))
            com.bumptech.glide.c_2.T(IllegalStateException("Push notification received but MoEngage SDK is not initialised"))
            return
        }

        // Two cases queue a task on the instance's task handler instead of running inline: the
        // call is on the main thread, or the core instance state is not enabled. For example, a
        // payload arriving on the main thread always takes this path.
        if (Looper.myLooper() == Looper.getMainLooper() || !SdkInstanceCaches.getCoreInstance(instance).state.enabled) {
            val task = TaskEvent(
                "PUSH_BASE_PUSH_WORKER_TASK",
                false, InitTask(instance, context, pushPayload, 7)
            )
            instance.taskHandler.submit(task)
            return
        }

        // already off the main thread with the handler enabled; hand over to the push module directly
        PushModuleRegistry.getPushModule(instance).handleBundle(context, pushPayload)
    }

    /**
     * Looks for stored remote configuration first in the key-value store, then under the
     * remote_configuration preference. A non-empty string is decoded into a ConfigResponse and
     * converted to an updater; otherwise defaults come back.
     */
    fun fetchRemoteConfig(context: Context, sdkInstance: SdkInstance): SdkConfigUpdater {
        // SDK Config Updater for default values
        val defaultConfigUpdater = DefaultValues.defaultStateConfig()
        try {
            sdkInstance.logger.log(message = ConfigLogSupplier(this, 0))
            val storage = SdkInstanceCaches.getController(context, sdkInstance).repository.storageHolder
            var remoteConfigString = storage.keyValueStore.I()?.value

            // If null, fetch previous remote configuration from the preference store.
            if (remoteConfigString == null) {
                remoteConfigString = storage.preferences.getString("remote_configuration", null)
            }

            sdkInstance.logger.log(message = ConfigDataLogSupplier(0, this, remoteConfigString))
            // Null and empty strings both skip decoding, so an install with nothing stored gets
            // the default state config.
            if (remoteConfigString?.isNotEmpty() == true) {
                // This JSONObject only feeds the log line below, while decoding is done separately
                // by the serializer. Malformed text that fails either step lands in the catch.
                val previousConfig = JSONObject(remoteConfigString)
                sdkInstance.logger.log(message = ConfigDataLogSupplier(1, this, previousConfig))
                val configResponse = ClassChecker.createJson(ConfigLambdas(0))
                    .decodeFromString(ConfigResponse.Companion.serializer(), remoteConfigString) as ConfigResponse
                return SdkConfigUpdater.fromConfigResponse(configResponse)
            }
            return DefaultValues.defaultStateConfig()
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e, message = ConfigLogSupplier(this, 1))
            return defaultConfigUpdater
        }
    }

    /**
     * Every entry of the message is put into the Bundle as a string, so handlePushPayload sees the
     * same key-value pairs.
     */
    fun handleRemoteMessage(
        context: Context,
        pushPayload: r.e_2
    ) {
        try {
            Logger2.print(4, logData = PayloadDataSupplier(pushPayload, 17), message = PushHelperLogMessage(this, 4))
            val bundle = Bundle()
            pushPayload.entries.forEach {
                bundle.putString(it.key, it.value)
            }
            // Exceptions anywhere in the push path, including instance lookup and direct module
            // handling, are caught and logged below rather than propagating to the caller.
            handlePushPayload(context, bundle)
        } catch (throwable: Throwable) {
            Logger2.print(1, throwable, message = PushHelperLogMessage(this, 5))
        }
    }

    fun createNotificationChannel(context: Context) {
        try {
            Logger2.print(message = PushHelperLogMessage(this, 2))
            // Channels only exist from API 26 (O). On older versions, or when moe_default_channel
            // already exists, nothing is created and the call only logs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !NotificationUtils.channelCreated(context, "moe_default_channel")) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The ApiCompat steps run in this order: prepare, create the default channel,
                // configure it. Only after that is the channel registered with
                // NotificationManager.
                ApiCompat.prepareChannel()
                val channel = ApiCompat.createDefaultChannel(context)
                ApiCompat.configureChannel(channel)
                manager.createNotificationChannel(channel)
            }
        } catch (throwable: Throwable) {
            Logger2.print(1, throwable, message = PushHelperLogMessage(this, 3))
        }
    }

    // Logs ProfileInstaller result codes; failures carry their exception.
    override fun a(code: Int, data: Serializable?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are logged as errors, with data cast to Throwable. Every other
        // code goes to debug, including unknown codes that map to an empty message. For example,
        // code 7 logs RESULT_IO_EXCEPTION at error level.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
            return
        }
        Log.e("ProfileInstaller", message, data as Throwable?)
    }

    /**
     * Returns wall-clock milliseconds, so values can jump if the device clock is changed.
     */
    override fun c(): Long {
        return System.currentTimeMillis()
    }

    override fun f() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun get(): Any {
        // Each call builds a fresh single-thread executor for the returned object; nothing is
        // cached between calls.
        return F1.o_2(Executors.newSingleThreadExecutor(), 0)
    }

    override fun p(factory: A_2): u_2 {
        return C_2(factory.b(k_2::class.java, InputStream::class.java), 1)
    }

    companion object {
        @JvmField
        var instance: PushHelper? = null

        @JvmStatic
        fun getSdkInstanceFromPayload(pushPayload: Bundle): SdkInstance? {
            // the unique identifier of the app
            var appIdentifier: String? = pushPayload.getString("moe_app_id", null)
            // A trailing _DEBUG suffix is cut so debug payloads map to the same instance; e.g.
            // "abc_DEBUG" becomes "abc". Because indexOf finds the first occurrence,
            // "a_DEBUG_DEBUG" becomes "a".
            if (appIdentifier != null && appIdentifier.endsWith("_DEBUG")) {
                appIdentifier = appIdentifier.substring(0, appIdentifier.indexOf("_DEBUG"))
            }
            if (appIdentifier == null) {
                return null
            }

            return InstanceMap.getInstanceForAppId(appIdentifier)
        }

        // Copies the stored unique id into the user identities under "uid" when that identifier is tracked.
        @JvmStatic
        fun ensureUserId(context: Context, sdkInstance: SdkInstance) {
            val moduleState = PushCoreController.getController(sdkInstance)
            val instance = moduleState.sdkInstance
            try {
                instance.logger.log(message = ModuleLogSupplier(moduleState, 0))
                // Returns early, logging the reason, when no identifiers are configured or uid is
                // not among them.
                if (instance.initConfig.identityConfig.identifiers.isEmpty()) {
                    instance.logger.log(message = ModuleLogSupplier(moduleState, 1))
                    return
                }
                if (!instance.initConfig.identityConfig.identifiers.contains("uid")) {
                    instance.logger.log(message = ModuleLogSupplier(moduleState, 2))
                    return
                }
                val controller = SdkInstanceCaches.getController(context, instance)
                val storage = controller.repository
                val userUniqueId = storage.getUserUniqueId()
                // A null or empty stored id only logs code 3. An existing uid entry is never
                // overwritten, even when its value differs from the stored id.
                if (!userUniqueId.isNullOrEmpty()) {
                    val identities = storage.getUserIdentities() ?: emptyMap()
                    if (identities.containsKey("uid")) {
                        instance.logger.log(message = ModuleLogSupplier(moduleState, 4))
                        return
                    }
                    // Saves the existing identities plus uid, so other identifiers are kept; e.g.
                    // {email=x} with stored id 42 becomes {email=x, uid=42}.
                    controller.saveUserIdentifiers(buildMap {
                        putAll(identities)
                        put("uid", userUniqueId)
                    })
                    return
                }
                instance.logger.log(message = ModuleLogSupplier(moduleState, 3))
            } catch (e: Throwable) {
                instance.logger.log(1, e, message = ModuleLogSupplier(moduleState, 5))
            }
        }

        /**
         * Upserts one campaign row. It validates the serialized payload first, then updates the
         * row matching campaign_id if isCampaignPresent reports one, or else inserts a new row.
         */
        @JvmStatic
        fun storeRepostCampaign(
            context: Context,
            sdkInstance: SdkInstance,
            campaign: CampaignPayload,
            expiryTime: Long
        ) {
            val module = PushModuleRegistry.getRepository(context, sdkInstance)
            val dao = module.localRepository
            val campaignDao = dao
            try {
                val campaignPayload = NotificationUtils.toJsonString(campaign.payload)
                val campaignId = campaign.campaignId
                val values = ContentValues()
                // Validation runs before any write. If it throws, the outer catch logs DbErrorTask
                // code 9 and nothing is stored.
                DataValidator.validateData(campaignDao.context, campaignDao.sdkInstance, campaignPayload)
                values.put("campaign_payload", campaignPayload)
                values.put("expiry_time", expiryTime)
                values.put("campaign_id", campaignId)
                val campaignExists = dao.isCampaignPresent(campaignId)
                val storage = dao.dataAccessor
                if (campaignExists) {
                    val adapter = storage.dbAdapter.database
                    try {
                        adapter.openHelper.writableDatabase
                            .update("PUSH_REPOST_CAMPAIGNS", values, "campaign_id = ? ", arrayOf(campaignId))
                        return
                    } catch (e: Throwable) {
                        Logger2.print(1, e, message = BaseDaoLogger(adapter, 3))
                        return
                    }
                }
                storage.dbAdapter.insert("PUSH_REPOST_CAMPAIGNS", values)
            } catch (e: Throwable) {
                dao.sdkInstance.logger.log(1, e, message = DbErrorTask(dao, 9))
            }
        }
    }

    override fun b(payload: h0_2) {
        val value = payload.b
    }
}
