/*
 * Holds one optional PushAmpHandler, created from a class name when the companion is initialised,
 * which callers must null-check before use.
 */
package app.pelrotro

import app.internal.LogMessages
import app.logging.Logger2
import com.moengage.core.internal.push.pushamp.PushAmpHandler

internal abstract class PelroTroLoader {
    companion object {
        // Loaded reflectively once; stays null when the implementation cannot be loaded.
        @JvmField
        val handler: PushAmpHandler? = try {
            // newInstance needs a public no-argument constructor. A missing class, a failing
            // constructor or a type that is not a PushAmpHandler all land in the catch.
            Class.forName("com.moengage.pelrotro.internal.PelroTroHandlerImpl").newInstance() as PushAmpHandler
        } catch (throwable: Throwable) {
            Logger2.print(level = 3, message = LogMessages(12))
            null
        }
    }
}
