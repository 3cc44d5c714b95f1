package app.geofence


import app.heartbeat.Logger2

import logsupport.LogSupplier

import com.moengage.core.internal.location.GeofenceHandler

abstract class GeofenceLoader {

    companion object {

        @JvmField
        val status: Int = 0

        // The loaded geofence module, kept so that completeSetup can initialise it; null when the
        // module is missing.
        @JvmField
        var handler: GeofenceHandler? = null

        /**
         * Runs once, when the companion is first touched, so a missing module is reported at most
         * once per process.
         */
        init {
            // The geofence module is optional; when it is missing the failure is only logged
            try {
                // Loaded by name so the build compiles and runs without the geofence module on the
                // classpath.
                handler = Class.forName("com.moengage.geofence.internal.GeofenceHandlerImpl").newInstance() as GeofenceHandler
            } catch (th: Throwable) {
                app.logging.Logger2.adapterRegistry
                Logger2.logWithDefaults(3, null, null, LogSupplier(10), 6)
            }
        }

    }
}
