// What the core asks of the optional push-amplification module.
package com.moengage.core.internal.push.pushamp

import android.content.Context
import app.model.SdkInstance

interface PushAmpHandler {
    fun initialise(context: Context, sdkInstance: SdkInstance)

    fun setupOnAppForeground(context: Context)
}
