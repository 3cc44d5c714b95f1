package app.push

/**
 * What a rich template did to the notification: collapsed or expanded view updated, defaults applied, re-notify wanted.
 */
class RichNotificationResult(
    @JvmField val isCollapsedUpdated: Boolean,
    @JvmField val isExpandedUpdated: Boolean,
    @JvmField val hasAppliedDefaults: Boolean = false,
    @JvmField val shouldReNotify: Boolean = false
) {
    /** The form with a defaults mask (bit 4 leaves hasAppliedDefaults false, bit 8 leaves shouldReNotify false). */
    constructor(defaultsMask: Int, isCollapsedUpdated: Boolean, isExpandedUpdated: Boolean) :
        this(isCollapsedUpdated, isExpandedUpdated, false, false)
}
