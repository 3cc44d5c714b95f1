package app.push.notify

import app.model.SdkInstance
import com.moengage.pushbase.push.PushMessageListener

/**
 * Per-instance push state: the message listener the host registered, or the default one.
 */
class PushCache(sdkInstance: SdkInstance) {
    /**
     * Volatile, so a listener set on one thread is seen by reads on other threads without a lock.
     */
    @JvmField
    @Volatile
    var messageListener: PushMessageListener = PushMessageListener(sdkInstance)
}
