package com.moengage.core.internal.push.pushamp

import android.content.Context
import app.model.SdkInstance

/**
 * What the core asks of the optional push-amplification module.
 */
interface PushAmpHandler {
    /**
     * It takes the instance because several SDK instances can exist at once.
     */
    fun initialise(context: Context, sdkInstance: SdkInstance)

    fun setupOnAppForeground(context: Context)
}
