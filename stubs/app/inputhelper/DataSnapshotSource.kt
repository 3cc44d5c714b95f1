// Stand-in for the lazy initialiser of AndroidX activity's ImmLeaksCleaner: finds InputMethodManager's mH, mServedView and mNextServedView fields.
package app.inputhelper

import android.view.inputmethod.InputMethodManager

class DataSnapshotSource private constructor() : () -> Device {

    override fun invoke(): Device = try {
        val type = InputMethodManager::class.java
        val served = type.getDeclaredField("mServedView").apply { isAccessible = true }
        val next = type.getDeclaredField("mNextServedView").apply { isAccessible = true }
        val h = type.getDeclaredField("mH").apply { isAccessible = true }
        Device(h, served, next)
    } catch (e: NoSuchFieldException) {
        Device(null, null, null)
    }

    companion object {
        @JvmField
        val instance = DataSnapshotSource()
    }
}
