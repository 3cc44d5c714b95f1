package A0

/**
 * Log text of an event the in-app choice tracks, under the R8 name InAppDao.kt writes.
 */
class f_2(private val event: Any, private val kind: Int) : () -> String {
    /**
     * The text shows only the event, through its own toString; kind never changes it.
     */
    override fun invoke(): String = "InApp_DeliveryLogger trackEvent() : $event"
}
