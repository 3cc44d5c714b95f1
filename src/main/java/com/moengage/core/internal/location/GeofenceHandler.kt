// What the core asks of the optional geofence module.
package com.moengage.core.internal.location

import android.content.Context
import app.model.SdkInstance

interface GeofenceHandler {
    fun initialise(context: Context, sdkInstance: SdkInstance)
}
