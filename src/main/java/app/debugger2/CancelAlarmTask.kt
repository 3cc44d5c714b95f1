/*
 * Picks its behaviour by the constructor's type code each time invoke runs. Codes 0 and 6 try to
 * create an SDKDebuggerHandlerImpl or a DataSecurityConfig by reflection, and every other code
 * returns a fixed log message. When reflection fails, the task logs through
 * Logger2.logWithDefaults and passes a new CancelAlarmTask whose code (1 or 7) returns the
 * matching message. The same class therefore serves both as an object factory and as a message
 * supplier. Codes outside 0 to 28 fall through to a default message.
 */
package app.debugger2

import kotlin.Function0
import app.heartbeat.Logger2
import app.inputhelper.DebuggerLogs
import app.logging.HostSession
import app.trigger.DataSecurityConfig
import com.moengage.sdk.debugger.internal.SDKDebuggerHandlerImpl

class CancelAlarmTask(val type: Int) : Function0<Any?> {

    /**
     * The secondary constructor ignores owner and keeps only type.
     */
    constructor(owner: Any?, type: Int) : this(type)

    override fun invoke(): Any? {
        // type is fixed at construction, so every call on one instance takes the same branch and
        // returns an equal result.
        when (this.type) {
            0 -> {
                var handler: SDKDebuggerHandlerImpl? = null
                try {
                    // Using reflection to create instance of SDKDebuggerHandlerImpl
                    val instance = SDKDebuggerHandlerImpl::class.java.newInstance()
                    // handler stays null unless creation succeeded, so the branch returns null on
                    // failure.
                    if (instance is SDKDebuggerHandlerImpl) {
                        handler = instance
                    }
                } catch (e: Throwable) {
                    val shared = HostSession.shared
                    // The message is passed as a CancelAlarmTask with code 1 instead of a string,
                    // so the text comes from calling that task. Code 1 returns the message for a
                    // missing debugger module.
                    Logger2.logWithDefaults(3, null, null, CancelAlarmTask(1), 6)
                }
                return handler
            }
            1 -> {
                val lazyInstance = DebuggerManager.lazyInstance
                return "Core_SDKDebuggerManager loadHandler() : SDKDebugger module not found"
            }
            2 -> {
                return "PushBase_9.2.2_MoEPushHelper registerMessageListener() : Instance not initialised, cannot process further"
            }
            3 -> {
                return "PushBase_9.2.2_MoEPushHelper isFromMoEngagePlatform() : "
            }
            4 -> {
                return "Core_CrashTrackerManager register(): "
            }
            5 -> {
                return "Core_CrashTrackerManager registerUnCaughtExceptionHandler(): "
            }
            6 -> {
                try {
                    // Using reflection to create instance of DataSecurityConfig
                    val clazz = DataSecurityConfig::class.java
                    val instance = clazz.newInstance()
                    // Casting the created instance to DataSecurityConfig
                    return instance as DataSecurityConfig
                } catch (e: Throwable) {
                    val shared = HostSession.shared
                    // Calling the logging method with appropriate parameters
                    Logger2.logWithDefaults(3, null, null, CancelAlarmTask(7), 6)
                }
                // Reached only when creation or the cast has failed.
                return null // The return type is Any?, so null is a valid return value.
            }
            7 -> {
                val debuggerLogs = DebuggerLogs.lazyInstance
                return "Core_TriggerEvaluatorManager loadHandler() : TriggerEvaluator module not integrated"
            }
            8 -> {
                val debuggerLogs = DebuggerLogs.lazyInstance
                return "Core_TriggerEvaluatorManager onDatabaseMigration() : "
            }
            9 -> {
                return "buildImageNotification(): Bitmap is null, cannot build Big Picture style"
            }
            10 -> {
                return "PushBase_9.2.2_PushHelper updatePushPermissionRequestCount(): 1"
            }
            11 -> {
                return "PushBase_9.2.2_StatsTracker logNotificationDismissed() : "
            }
            12 -> {
                return "PushBase_9.2.2_StatsTracker addAttributesToProperties() : "
            }
            13 -> {
                return "PushBase_9.2.2_StatsTracker addTemplateMetaToProperties() : "
            }
            14 -> {
                return "PushBase_9.2.2_StatsTracker logNotificationClick() : "
            }
            15 -> {
                return "PushBase_9.2.2_StatsTracker logNotificationClick() : Campaign id not present"
            }
            16 -> {
                return "PushBase_9.2.2_StatsTracker logNotificationImpression() : Campaign Id empty"
            }
            17 -> {
                return "PushBase_9.2.2_StatsTracker logNotificationImpression() : "
            }
            18 -> {
                return "PushBase_9.2.2_Utils clearData() : "
            }
            19 -> {
                return "PushBase_9.2.2_Utils deleteCachedImages() : "
            }
            20 -> {
                return "PushBase_9.2.2_Utils notifyTokenAvailable() : "
            }
            21 -> {
                return "PushBase_9.2.2_Utils cancelRemindLaterAlarm(): "
            }
            22 -> {
                return "PushBase_9.2.2_Utils addNotificationToInboxIfRequired() : Will not add notification to inbox. Skip enabled."
            }
            23 -> {
                return "PushBase_9.2.2_Utils addNotificationToInboxIfRequired() : "
            }
            24 -> {
                return "PushBase_9.2.2_Utils addPayloadToUri() : "
            }
            25 -> {
                return "PushBase_9.2.2_Utils cancelSnoozeAlarm(): "
            }
            26 -> {
                return "PushBase_9.2.2_Utils cancelAlarm(): "
            }
            27 -> {
                return "PushBase_9.2.2_Utils isValidAnimatedImageFormat() : "
            }
            28 -> {
                return "PushBase_9.2.2_Utils scaleLandscapeBitmap() : "
            }
        }
        // Default for every code not matched above, for example type 29 or -1.
        return "PushBase_9.2.2_Utils getActionsFromBundle() : "
    }
}
