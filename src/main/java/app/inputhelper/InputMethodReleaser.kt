/*
 * Watches a lifecycle and, on ON_DESTROY, clears the input method manager's served view once that
 * view has left its window. The lock, the lookup and the clearing all come from the lazily created
 * helper, and the lookup and clearing run while holding that lock.
 */
package app.inputhelper

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.app.Activity as DeliveryLogger

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class InputMethodReleaser(val owner: DeliveryLogger) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_DESTROY) return
        val manager = owner.getSystemService("input_method") as InputMethodManager
        (helperLazy.value as Device).run {
            // With no lock from the helper, nothing is cleared.
            val o = lockOf(manager) ?: return
            val cleared = synchronized(o) {
                val v: View? = servedViewOf(manager)
                if (v != null) {
                    // A view that is still attached keeps its input connection
                    if (v.isAttachedToWindow) return
                    clearServedView(manager)
                } else {
                    return
                }
            }
            if (cleared) manager.isActive
        }
    }

    companion object {
        @JvmField
        val helperLazy = lazy(DataSnapshotSource.instance)
    }
}
