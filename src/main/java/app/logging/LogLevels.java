/*
 * Holds two mirrored lookup tables between level names and the numbers 0 to 5, from no_log to
 * verbose. A higher number means more detail, and adapters pass a message whose level is at most
 * the configured one.
 */
package app.logging;

import kotlin.collections.MapsKt;

import kotlin.Pair;

import java.util.HashMap;

public abstract class LogLevels {
    public static final HashMap levelByName;
    public static final HashMap nameByLevel;

    static {
        Pair noLog = new Pair("no_log", 0);
        Pair error = new Pair("error", 1);
        Pair warn = new Pair("warn", 2);
        Pair info = new Pair("info", 3);
        Pair debug = new Pair("debug", 4);
        Pair verbose = new Pair("verbose", 5);
        levelByName = MapsKt.hashMapOf(noLog, error, warn, info, debug, verbose);
        Pair noLogName = new Pair(0, "no_log");
        Pair errorName = new Pair(1, "error");
        Pair warnName = new Pair(2, "warn");
        Pair infoName = new Pair(3, "info");
        Pair debugName = new Pair(4, "debug");
        Pair verboseName = new Pair(5, "verbose");
        nameByLevel = MapsKt.hashMapOf(noLogName, errorName, warnName, infoName, debugName, verboseName);
    }
}
