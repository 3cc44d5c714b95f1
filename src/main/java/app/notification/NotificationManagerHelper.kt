package app.notification

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * The process-wide record of campaigns whose notification was not posted because the app's notifications were off; cleared once they are on again.
 */
object NotificationManagerHelper {
    /**
     * Backed by a ConcurrentHashMap, so adds, clears and copies from several threads need no lock.
     */
    private val blockedCampaigns: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())

    /** Notes a campaign whose notification was dropped while notifications were off. */
    @JvmStatic
    fun recordBlocked(campaignId: String) {
        // An id that is already recorded is kept only once.
        blockedCampaigns.add(campaignId)
    }

    @JvmStatic
    fun blockedCampaigns(): Set<String> = HashSet(blockedCampaigns)

    /** Forgets every dropped campaign; called when notifications become enabled. */
    @JvmStatic
    fun clearAll() {
        blockedCampaigns.clear()
    }
}
