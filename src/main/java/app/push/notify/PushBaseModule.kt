package app.push.notify

import android.content.Context
import app.internal.InstanceMap
import app.model.SdkInstance
import app.notify.handler.PushHandler
import com.moengage.core.internal.push.base.PushBaseHandler

/**
 * The push module of this tree as the core sees it: channel set-up at initialise, permission state on app open.
 */
class PushBaseModule : PushBaseHandler {
    override fun initialise(context: Context, sdkInstance: SdkInstance) {
        // The lock means only one PushHelper is created when several instances initialise at the
        // same time.
        val helper = PushHelper.instance ?: synchronized(PushHelper::class.java) {
            PushHelper.instance ?: PushHelper().also { PushHelper.instance = it }
        }
        // The channel set-up runs on every initialise, so once per instance.
        helper.createNotificationChannel(context)
        PushModuleRegistry.getCache(sdkInstance)
    }

    override fun onAppOpen(context: Context) {
        // A permission change made in the system settings while the app was away is tracked now.
        for (instance in InstanceMap.getAllInstances().values) {
            PushHandler(instance as SdkInstance, 3).onPushPermissionChanged(context, true)
        }
    }
}
