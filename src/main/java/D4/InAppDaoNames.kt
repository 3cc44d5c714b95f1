package D4

import app.entities.DeviceAttributeEntity

/**
 * The R8 names InAppDao.kt writes for the core's feature-usage and custom device-attribute store: its interface and its log texts.
 *
 * The store InAppDao kind 1 implements: the usage-meta sync version, the feature-usage map and the
 * CUSTOM_DEVICE_ATTRIBUTES table.
 */
interface c_2 {
    /** Stores the usage-meta sync version. */
    fun h(retryCount: Int)

    /** The stored usage-meta sync version, -1 when none. */
    fun o(): Int

    /** Stores the feature-usage map. */
    fun a(usageInfo: Map<String, String>)

    /** The stored feature-usage map, empty when none. */
    fun c(): Map<String, String>

    /** Updates the rows of these attributes; -1 at the first failure. */
    fun b(dataPoints: ArrayList<DeviceAttributeEntity>): Int

    /** Deletes every custom device attribute row. */
    fun m(): Int

    /** Up to 100 unsynced rows, oldest first. */
    fun j(): List<DeviceAttributeEntity>

    /** True when at least one row is unsynced. */
    fun k(): Boolean

    /** Deletes synced rows tracked before the expiry cutoff. */
    fun e(currentTime: Long): Int
}

/** Log texts of the store's methods. */
class d_2(private val owner: Any, private val kind: Int) : () -> String {
    /**
     * Every text starts with the repository tag. The kind picks the method text, and any unlisted
     * kind prints only the owner after the tag.
     */
    override fun invoke(): String = "Core_DataLocalRepository " + when (kind) {
        0 -> "isAttributePending() : "
        1 -> "deleteExpiredAttributes() : "
        2 -> "updateAttributes() : "
        // This kind and kind 0 both belong to isAttributePending; this one is its read-failure
        // text.
        3 -> "isAttributePending() : failed to read the attribute table"
        4 -> "storeFeatureUsage() : "
        5 -> "storeFeatureUsage() : failed to store the usage"
        6 -> "getPendingAttributes() : "
        7 -> "getPendingAttributes() : no pending attributes"
        8 -> "getPendingAttributes() : failed to read the attributes"
        9 -> "getUsageSyncVersion() : "
        10 -> "deleteAllAttributes() : "
        11 -> "getFeatureUsage() : "
        else -> "$owner"
    }
}

/** Log text of storing the usage-meta sync version. */
class e_2(private val owner: Any, private val version: Int, private val kind: Int) : () -> String {
    /**
     * The version is the value being stored. The kind does not change the text.
     */
    override fun invoke(): String = "Core_DataLocalRepository storeUsageSyncVersion() : version: $version"
}
