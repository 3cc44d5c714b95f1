/*
 * Maps an integer type code to a value made on each call. Most codes give a fixed log-message
 * prefix string, code 11 builds a new cached thread pool, and code 12 builds a Handler bound to
 * the main looper. The secondary constructor ignores its config argument, so both constructors
 * select by type alone. Any code outside 0 to 28 falls through to the last message.
 */
package app.push.notify

import android.os.Handler
import android.os.Looper
import threads.NamedThreadFactory
import app.workspace.WorkspaceConfig
import java.util.concurrent.Executors

// Supplies a log message, or for a few types a shared object, selected by type.
class LogMessageSupplier(val type: Int) : () -> Any {

    /**
     * Delegates to the primary constructor and drops config, so the result behaves exactly like an
     * instance built from type alone.
     */
    constructor(config: WorkspaceConfig, type: Int) : this(type)

    /**
     * Each invoke evaluates its branch afresh, so codes 11 and 12 return a newly created executor
     * or Handler on every call. A caller that needs one shared object must keep the returned value
     * itself.
     */
    override fun invoke(): Any {
        return when (type) {
            0 -> "PushBase_9.2.2_Utils deleteCachedImagesAsync() : "
            1 -> "PushBase_9.2.2_Utils convertBundleToJsonString() : "
            2 -> "PushBase_9.2.2_Utils deleteCachedImages(): Cannot proceed further campaignId is empty."
            3 -> "PushBase_9.2.2_Utils deleteCachedImages(): Deletion not required for persistent push notification clicked."
            4 -> "Core_FeaturesUsageTracker getUsage(): "
            5 -> "Core_FeaturesUsageTracker setupUsageTracker(): "
            6 -> "Core_FeaturesUsageTracker setupUsageTracker(): resetting feature usage tracking"
            7 -> "Core_FeaturesUsageTracker setupUsageTracker(): "
            8 -> "Core_FeaturesUsageTracker addUsageInfo(): "
            9 -> "Core_FeaturesUsageTracker getUsage(): "
            10 -> "Core_FeaturesUsageTracker getUsage(): no need to sync feature usage"
            11 -> {
                val tag = com.bumptech.glide.b_2.M(null, null)
                // The pool creates threads on demand and reuses idle ones. Every thread comes from
                // NamedThreadFactory, using the tag computed on the line above.
                Executors.newCachedThreadPool(NamedThreadFactory(tag))
            }
            // Work posted to this Handler runs on the main thread, whichever thread called invoke.
            12 -> Handler(Looper.getMainLooper())
            13 -> "Core_ApiUtils jsonArrayToStringSet() : "
            14 -> "Core_Utils isUserRegistered(): User registration is enabled, but the user is not registered."
            15 -> "Core_Utils isUserRegistered(): User registration is enabled, all checks passed."
            16 -> "Core_Utils isUserRegistered(): User registration is not enabled, the check is not required."
            17 -> "Core_Utils getAppVersionMeta() : "
            18 -> "Core_Utils postOnMainThread() : "
            19 -> "Core_Utils jsonToBundle() : "
            20 -> "Core_Utils cancelPendingJobSchedulers() : "
            21 -> "Core_Utils getNetworkType() : "
            22 -> "Core_Utils getIntegratedModuleInfo : failed loading modules"
            23 -> "Core_Utils canProcessRequestInCurrentState() : Check if SDK can process request  in current state."
            24 -> "Core_Utils canProcessRequestInCurrentState() : Account Disabled, cannot process request."
            25 -> "Core_Utils logJsonArray() : "
            26 -> "Core_Utils canProcessRequestInCurrentState() : Storage and/or API call are disabled, cannot process request"
            27 -> "Core_Utils hasPermission() : "
            28 -> "Core_Utils isGif() : "
            else -> "Core_Utils isMainThread() : "
        }
    }
}
