package app.push.notify

import android.content.Context
import app.model.SdkInstance

/**
 * The push repository of one instance; the display pipeline reads and writes through its local repository.
 */
class PushRepository(context: Context, sdkInstance: SdkInstance) {
    /**
     * Built once per repository. It uses the application context, falling back to the given
     * context when that is null.
     */
    @JvmField
    val localRepository = PushLocalRepository(context.applicationContext ?: context, sdkInstance)

    fun getLatestSentTime(notificationId: String): Long = localRepository.getLatestSentTime(notificationId)
}
