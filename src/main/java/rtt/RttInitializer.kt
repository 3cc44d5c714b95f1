package rtt

import app.logging.Logger2
import com.moengage.core.internal.rtt.RttHandler

internal object RttInitializer {
    @JvmField
    val state = 0

    init {
        try {
            // Loaded by reflection so this works even when the rtt module is absent; the instance
            // created is not kept.
            Class.forName("com.moengage.rtt.internal.RttHandleImpl")
                .newInstance() as RttHandler
        } catch (t: Throwable) {
            // A missing module is only logged; state stays 0 either way.
            Logger2.print(3) { "InApp_7.0.2_RttInitializer Unable to initialize rtt. Rtt module is missing from project. Please add dependency of rtt to your project." }
        }
    }
}
