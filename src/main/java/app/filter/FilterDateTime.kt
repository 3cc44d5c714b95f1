/*
 * Turns a date filter value into a local date-time in the system zone, ready to compare with a
 * tracked date. Each call to isSameDay or isBetween goes through toDateTime again, so relative
 * values move with the clock. Relative modes count whole days from now; absolute text goes through
 * parseAbsolute's chain of formats.
 */
package app.filter

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toKotlinLocalDateTime
import java.time.Instant
import java.time.ZoneId

/**
 * A date filter value read as a local date-time: an ISO date, date-time or instant, epoch millis, or a number of days before or after now.
 */
class FilterDateTime(private val value: String, private val mode: DateMode) {

    fun toDateTime(): LocalDateTime {
        val now = java.time.LocalDateTime.now(ZoneId.systemDefault())
        val javaDateTime = when (mode) {
            // Fractional days are cut off: "2.9" gives 2 days. Text that is not a number throws
            // NumberFormatException to the caller.
            DateMode.RELATIVE_PAST -> now.minusDays(value.trim().toDouble().toLong())
            DateMode.RELATIVE_FUTURE -> now.plusDays(value.trim().toDouble().toLong())
            DateMode.ABSOLUTE -> parseAbsolute(value.trim())
        }
        return javaDateTime.toKotlinLocalDateTime()
    }

    fun isSameDay(other: LocalDateTime): Boolean = toDateTime().date == other.date

    /** Inclusive at both ends. */
    fun isBetween(start: LocalDateTime, end: LocalDateTime): Boolean {
        val dateTime = toDateTime()
        return dateTime >= start && dateTime <= end
    }

    companion object {
        @JvmStatic
        fun now(): LocalDateTime = java.time.LocalDateTime.now(ZoneId.systemDefault()).toKotlinLocalDateTime()

        private fun parseAbsolute(text: String): java.time.LocalDateTime {
            // Text made only of digits is read as epoch millis before any ISO format is tried.
            text.toLongOrNull()?.let { return java.time.LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault()) }
            // Tried in order: instant, offset date-time, local date-time, then a plain date at
            // midnight. If the last parse fails, its exception reaches the caller.
            return try {
                java.time.LocalDateTime.ofInstant(Instant.parse(text), ZoneId.systemDefault())
            } catch (e: Exception) {
                try {
                    java.time.OffsetDateTime.parse(text).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
                } catch (e2: Exception) {
                    try {
                        java.time.LocalDateTime.parse(text)
                    } catch (e3: Exception) {
                        java.time.LocalDate.parse(text).atStartOfDay()
                    }
                }
            }
        }
    }
}
