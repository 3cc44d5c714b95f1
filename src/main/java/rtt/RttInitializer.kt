package rtt

import app.logging.Logger2
import com.moengage.core.internal.rtt.RttHandler

internal object RttInitializer {
    @JvmField
    val status = 0

    // The loaded rtt module, kept so that completeSetup can initialise it; null when the module is
    // missing.
    @JvmField
    var handler: RttHandler? = null

    init {
        try {
            // Loaded by reflection so this works even when the rtt module is absent; the instance
            // created is kept in handler.
            handler = Class.forName("com.moengage.rtt.internal.RttHandleImpl")
                .newInstance() as RttHandler
        } catch (t: Throwable) {
            // A missing module is only logged; state stays 0 either way.
            Logger2.print(3) { "InApp_7.0.2_RttInitializer Unable to initialize rtt. Rtt module is missing from project. Please add dependency of rtt to your project." }
        }
    }
}
