package com.moengage.core.internal.location

import android.content.Context
import app.model.SdkInstance

/**
 * What the core asks of the optional geofence module.
 */
interface GeofenceHandler {
    /**
     * It takes the instance because the app can run several SDK instances side by side.
     */
    fun initialise(context: Context, sdkInstance: SdkInstance)
}
