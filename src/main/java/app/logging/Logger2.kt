/*
 * Holds a tag and a synchronized set of log adapters, and sends each message to every adapter that
 * accepts its level. The message and log data are suppliers, invoked again for each accepting
 * adapter. The companion keeps a global adapter registry seeded with a default adapter. Its static
 * log resolves defaults from a bit mask, and its print and logLazy route to app.heartbeat.Logger2
 * without an instance.
 */
package app.logging

import inapp.ResourceWrapper
import java.util.Collections
import java.util.LinkedHashSet

class Logger2(@JvmField val tag: String, set: Set<*>) {

    /**
     * Copied from the constructor's set. The static log holds this set's lock while it iterates,
     * so adapters added from other threads wait until the loop ends.
     */
    @JvmField
    val adapters: MutableSet<Any?> = Collections.synchronizedSet(LinkedHashSet<Any?>()).also { it.addAll(set) }

    fun log(level: Int = 5, exception: Throwable? = null, logData: (() -> Any?)? = null, message: () -> Any?) {
        // Mask 4 applies only when logData is null. Otherwise mask 0 keeps the level, exception
        // and log data as given.
        log(this, level, exception, logData, message, if (logData == null) 4 else 0)
    }

    fun print(level: Int = 5, exception: Throwable? = null, logData: (() -> Any?)? = null, message: () -> Any?) {
        log(level, exception, logData, message)
    }

    companion object {
        @JvmField
        val adapterRegistry = ResourceWrapper(16)

        // The companion itself, for callers that hold it as the log registry.
        val instance: Companion
            get() = this

        init {
            try {
                // Any failure here, such as wrapped not being a HashSet, is swallowed, and the
                // registry is then left without the default adapter.
                @Suppress("UNCHECKED_CAST")
                (adapterRegistry.wrapped as HashSet<Any?>).add(DefaultLogAdapter())
            } catch (unused: Throwable) {
            }
        }

        // Bits of defaultsMask select the default level, throwable and log data supplier.
        @JvmStatic
        fun log(logger2: Logger2, level: Int, throwable: Throwable?, logDataSupplier: Function0<*>?, messageSupplier: Function0<*>, defaultsMask: Int) {
            // With mask 7 the result is level 5, no throwable and no log data, whatever was
            // passed. With mask 0 all three are kept.
            val logLevel = if ((defaultsMask and 1) != 0) 5 else level
            val error = if ((defaultsMask and 2) != 0) null else throwable
            val resolvedLogDataSupplier = if ((defaultsMask and 4) != 0 || logDataSupplier == null) null else logDataSupplier
            try {
                val adapters = logger2.adapters
                synchronized(adapters) {
                    for (logAdapter in adapters) {
                        logAdapter as LogAdapter
                        if (logAdapter.isLoggable(logLevel)) {
                            // Log data that isn't a List is passed as an empty list. An exception
                            // from an adapter or a supplier ends the whole loop silently, so later
                            // adapters miss that message.
                            logAdapter.log(logLevel, logger2.tag, messageSupplier.invoke().toString(), (resolvedLogDataSupplier?.invoke() as? List<*>) ?: emptyList<Any>(), error)
                        }
                    }
                }
            } catch (unused: Throwable) {
            }
        }

        // The same call as logger.log(...), with the logger as the first argument.
        fun log(tag: Logger2, level: Int = 5, exception: Throwable? = null, logData: (() -> Any?)? = null, message: () -> Any?) {
            tag.log(level, exception, logData, message)
        }

        // Logs without an instance, to the adapters of the global registry.
        fun print(level: Int = 5, exception: Throwable? = null, logData: (() -> Any?)? = null, message: () -> Any?) {
            app.heartbeat.Logger2.logWithDefaults(level, exception, logData, message, if (logData == null) 4 else 0)
        }

        @JvmStatic
        fun logLazy(message: Function0<*>) {
            app.heartbeat.Logger2.logWithDefaults(0, null, null, message, 7)
        }
    }
}
