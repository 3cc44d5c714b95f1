package app.push.notify

import analytics.AttributeBundle
import android.content.Context
import app.internal.SdkInstanceCaches
import app.model.SdkInstance

/**
 * The core controller of an instance as the push display uses it: its data-tracking handler and event tracking.
 */
class PushCoreController private constructor(@JvmField val sdkInstance: SdkInstance) {
    /** Tracking decisions (whitelisted events) are made against this instance. */
    val dataTrackingHandler: PushCoreController get() = this

    /**
     * Same as the static trackEvent, for this controller's instance; it runs on the caller's
     * thread.
     */
    fun trackEvent(context: Context, name: String, attributes: AttributeBundle) {
        SdkInstanceCaches.getCoreInstance(sdkInstance).trackEvent(context, name, attributes)
    }

    companion object {
        /**
         * Returns a new controller on every call. It holds only the instance, so any two are
         * interchangeable.
         */
        @JvmStatic
        fun getController(sdkInstance: SdkInstance): PushCoreController = PushCoreController(sdkInstance)

        /** Tracks the event on the instance's core tracker, on the caller's thread. */
        @JvmStatic
        fun trackEvent(context: Context, sdkInstance: SdkInstance, name: String, attributes: AttributeBundle) {
            SdkInstanceCaches.getCoreInstance(sdkInstance).trackEvent(context, name, attributes)
        }
    }
}
