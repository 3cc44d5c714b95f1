package com.moengage.core.internal.push.base

import android.content.Context
import app.model.SdkInstance

/**
 * What the core asks of the push module: set it up for an instance and refresh it when the app opens.
 */
interface PushBaseHandler {
    /**
     * It takes the instance because several SDK instances can exist at once.
     */
    fun initialise(context: Context, sdkInstance: SdkInstance)

    fun onAppOpen(context: Context)
}
