package app.remote

import app.inapp.data.DebugFlags
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Helpers of the remote jobs: whether requests need the authorization token by default, and the
 * text of a stack trace.
 */
object RemoteUtils {
    /** Requests need the authorization token when the authorization feature is on. */
    @JvmStatic
    val requiresAuthentication: Boolean
        get() = DebugFlags.enabled

    /**
     * Returns the whole trace as printStackTrace writes it, causes included, as one string.
     */
    @JvmStatic
    fun getStackTrace(throwable: Throwable): String {
        val writer = StringWriter()
        throwable.printStackTrace(PrintWriter(writer))
        return writer.toString()
    }
}
