package com.moengage.core.internal.rtt

import android.content.Context
import app.model.SdkInstance

/**
 * What the core asks of the optional real-time-trigger module.
 */
interface RttHandler {
    /**
     * It takes the instance because several SDK instances can exist at once.
     */
    fun initialise(context: Context, sdkInstance: SdkInstance)
}
