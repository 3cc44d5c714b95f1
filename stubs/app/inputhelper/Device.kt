// Stand-in for AndroidX activity's ImmLeaksCleaner.Cleaner: reads and clears the input method manager's served view through its hidden fields; with no fields found it does nothing.
package app.inputhelper

import android.view.View
import android.view.inputmethod.InputMethodManager
import java.lang.reflect.Field

class Device(private val hField: Field?, private val servedViewField: Field?, private val nextServedViewField: Field?) {

    /** The manager's lock object, or null when it cannot be read. */
    fun lockOf(manager: InputMethodManager): Any? = try {
        hField?.get(manager)
    } catch (e: IllegalAccessException) {
        null
    }

    fun servedViewOf(manager: InputMethodManager): View? = try {
        servedViewField?.get(manager) as View?
    } catch (e: IllegalAccessException) {
        null
    } catch (e: ClassCastException) {
        null
    }

    /** Clears the next served view; true when it was cleared. */
    fun clearServedView(manager: InputMethodManager): Boolean {
        val field = nextServedViewField ?: return false
        return try {
            field.set(manager, null)
            true
        } catch (e: IllegalAccessException) {
            false
        }
    }
}
