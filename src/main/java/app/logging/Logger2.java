package app.logging;

import logsupport.LogSupplier;

import kotlin.jvm.functions.Function0;

import inapp.ResourceWrapper;

import logapi.LogHelper;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Sends each log call to a set of adapters that all share one tag.
 */
public final class Logger2 {
    public final Set adapters;
    public final String tag;
    public static final ResourceWrapper adapterRegistry = new ResourceWrapper(16);

    static {
        // Logcat printing for debug builds is registered once, when the class loads.
        DefaultLogAdapter defaultLogAdapter = new DefaultLogAdapter();
        try {
            ((HashSet) adapterRegistry.wrapped).add(defaultLogAdapter);
        } catch (Throwable unused) {
        }
    }

    public Logger2(String tag, Set set) {
        this.tag = tag;
        // The set is synchronized and keeps insertion order, so adapters run in the order they
        // were added.
        Set synchronizedSet = Collections.synchronizedSet(new LinkedHashSet());
        this.adapters = synchronizedSet;
        synchronizedSet.addAll(set);
    }

    // Bits of defaultsMask select the default level, throwable and log data supplier.
    public static void log(Logger2 logger2, int level, Throwable throwable, Function0 logDataSupplier, Function0 messageSupplier, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            level = 5;
        }
        Throwable error = (defaultsMask & 2) != 0 ? null : throwable;
        Function0 resolvedLogDataSupplier = logDataSupplier;
        if ((defaultsMask & 4) != 0) {
            resolvedLogDataSupplier = new LogSupplier(13);
        }
        logger2.getClass();
        try {
            Set adapters = logger2.adapters;
            // Iterating a synchronized set needs its lock held, or adding an adapter during the
            // loop could fail.
            synchronized (adapters) {
                for (LogAdapter logAdapter : (Set<LogAdapter>) logger2.adapters) {
                    if (logAdapter.isLoggable(level)) {
                        // The suppliers run once for each adapter that accepts the level, and
                        // never when none does.
                        logAdapter.log(level, logger2.tag, (String) messageSupplier.invoke(), (List) resolvedLogDataSupplier.invoke(), error);
                    }
                }
            }
        } catch (Throwable unused) {
        }
    }

    public static final void logLazy(Function0 message) {
        LogHelper.log(0, null, null, message, 7);
    }
}
