package inapp

import android.view.View
import android.view.ViewGroup

// Mode 0 builds an accessibility log message, any other mode detaches the view from its parent.
internal class ViewActionTask(val view: View, val mode: Int) : () -> Any {

    /**
     * The return type is Any because mode 0 yields a String while other modes yield the result of
     * removeView; any mode other than 0 detaches.
     */
    override fun invoke(): Any {
        return when(mode) {
            0 -> {
                "${view.tag} requestAccessibilityFocus() : Sending accessibility event"
            }
            else -> {
                (view.parent as ViewGroup).removeView(view)
            }
        }
    }
}
