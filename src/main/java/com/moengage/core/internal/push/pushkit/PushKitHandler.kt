// What the core asks of the optional Push Kit token module.
package com.moengage.core.internal.push.pushkit

import android.content.Context

interface PushKitHandler {
    fun onAppOpen(context: Context)
}
