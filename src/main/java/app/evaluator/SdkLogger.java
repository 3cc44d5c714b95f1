/*
 * Sends each log call to every known SDK instance. Before logging, it adds any instance from the
 * instance registry that it has not yet seen, keyed by instance id. It then passes the level,
 * throwable and message supplier to that instance's tag manager. The supplier is passed on without
 * being called, so the message text is built only if Logger2 calls it. log(Function0) and
 * logVerbose are shortcuts that fix the level at VERBOSE with no throwable.
 */
package app.evaluator;

import app.logging.Logger2;

import app.logging.SdkInstanceHolder;

import app.model.SdkInstance;

import app.internal.InstanceMap;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class SdkLogger {

    // Every registered SDK instance receives each log call.
    public static final LinkedHashMap loggers = new LinkedHashMap();

    public static void log(LogLevel logLevel, Throwable th, Function0 messageSupplier) {
        Set<Map.Entry> entries = joinedEntries();
        for (Map.Entry entry : entries) {
            SdkInstanceHolder sdkInstanceHolder = (SdkInstanceHolder) entry.getValue();
            sdkInstanceHolder.getClass();
            // The number passed to Logger2 is the level's ordinal plus one, for example ordinal 2
            // logs as 3; an ordinal above 4 throws NoWhenBranchMatchedException.
            int i = logLevel.ordinal();
            SdkInstance sdkInstance = sdkInstanceHolder.sdkInstance;
            switch (i) {
                case 0:
                    Logger2.log(sdkInstance.tagManager, 1, th, null, messageSupplier, 4);
                    break;
                case 1:
                    Logger2.log(sdkInstance.tagManager, 2, th, null, messageSupplier, 4);
                    break;
                case 2:
                    Logger2.log(sdkInstance.tagManager, 3, th, null, messageSupplier, 4);
                    break;
                case 3:
                    Logger2.log(sdkInstance.tagManager, 4, th, null, messageSupplier, 4);
                    break;
                case 4:
                    Logger2.log(sdkInstance.tagManager, 5, th, null, messageSupplier, 4);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    /** A verbose message, the level the evaluators log at. */
    public static void log(Function0 messageSupplier) {
        logVerbose(messageSupplier);
    }

    /**
     * Joins the registry of initialised instances: each instance registered there gets an entry
     * here by its instance id. Returns a copy, so a log call never iterates a map that changes.
     */
    private static Set<Map.Entry> joinedEntries() {
        synchronized (loggers) {
            // Only ids missing from the map get a new holder, so repeated calls keep the existing
            // holder for each id.
            for (Object instance : InstanceMap.getAllInstances().values()) {
                SdkInstance sdkInstance = (SdkInstance) instance;
                if (!loggers.containsKey(sdkInstance.instanceId)) {
                    loggers.put(sdkInstance.instanceId, new SdkInstanceHolder(sdkInstance));
                }
            }
            // The copy is taken while still holding the lock, so the loop in log reads a snapshot
            // that later registrations cannot change.
            return new LinkedHashMap(loggers).entrySet();
        }
    }

    public static void logVerbose(Function0 messageSupplier) {
        log(LogLevel.VERBOSE, null, messageSupplier);
    }
}
