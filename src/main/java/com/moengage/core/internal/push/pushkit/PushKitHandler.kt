package com.moengage.core.internal.push.pushkit

import android.content.Context

/**
 * What the core asks of the optional Push Kit token module.
 */
interface PushKitHandler {
    /**
     * PushManager.d is null in this build, so callers must check it before calling this.
     */
    fun onAppOpen(context: Context)
}
