package app.push.notify

import app.model.SdkInstance

/**
 * Reports a push tracking id as processed once the display pipeline is done with it.
 */
class DeliveryTracker(private val sdkInstance: SdkInstance) {
    fun trackProcessed(trackingId: String?) {
        // Null or blank ids are dropped.
        if (trackingId.isNullOrBlank()) return
        sdkInstance.logger.log { "DeliveryTracker trackProcessed() : $trackingId" }
        // The set is shared by every instance, so adds lock on it. A repeated id is kept only
        // once.
        synchronized(processed) {
            processed.add(trackingId)
        }
    }

    companion object {
        /** Tracking ids processed in this process. */
        @JvmField
        val processed: MutableSet<String> = LinkedHashSet()
    }
}
