/*
 * Keeps one push cache, one repository, one notification handler and one action helper for each
 * SDK instance, keyed by the instance id. Each object is created on its first request and the same
 * object is returned after that. Each map is guarded by its own lock, so a call for one kind of
 * object does not wait on a call for another kind.
 */
package app.push.notify

import android.content.Context
import app.model.SdkInstance

/**
 * Per-instance objects of the push module: its cache, repository, notification handler and action helper.
 */
object PushModuleRegistry {
    private val caches = HashMap<String, PushCache>()
    private val repositories = HashMap<String, PushRepository>()
    private val modules = HashMap<String, PushNotificationHandler>()
    private val actionHelpers = HashMap<String, PushActionHelper>()

    @JvmStatic
    fun getCache(sdkInstance: SdkInstance): PushCache = synchronized(caches) {
        caches.getOrPut(sdkInstance.instanceMeta.instanceId) { PushCache(sdkInstance) }
    }

    @JvmStatic
    fun getRepository(context: Context, sdkInstance: SdkInstance): PushRepository = synchronized(repositories) {
        // The context passed on the first call for an instance is the one kept; later calls with a
        // different context get the repository built from that first context.
        repositories.getOrPut(sdkInstance.instanceMeta.instanceId) { PushRepository(context, sdkInstance) }
    }

    /** The notification handler that displays the payloads of this instance. */
    @JvmStatic
    fun getPushModule(sdkInstance: SdkInstance): PushNotificationHandler = synchronized(modules) {
        modules.getOrPut(sdkInstance.instanceMeta.instanceId) { PushNotificationHandler(sdkInstance) }
    }

    @JvmStatic
    fun getActionHandler(sdkInstance: SdkInstance): PushActionHelper = synchronized(actionHelpers) {
        actionHelpers.getOrPut(sdkInstance.instanceMeta.instanceId) { PushActionHelper(sdkInstance) }
    }
}
