/*
 * Maps a numeric kind to a fixed log value when invoke is called, so nothing is built until then;
 * the kind is the only state held.
 */
package logsupport;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Lazy log texts of the logging core and the module loaders, chosen by kind; kind 14 is the
 * default log-data supplier, which gives an empty list.
 */
public final class LogSupplier implements Function0 {
    public final int kind;

    public LogSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds without a case, such as 11, 13 or 15 to 17, fall to the default, so a new kind
        // added without a case silently yields the persistent-adapter text.
        switch (this.kind) {
            case 10:
                return "Core_GeofenceManager loadHandler() : Geofence module not present, cannot initialise it.";
            case 12:
                return "Core_LogUtil serialize() : could not serialize the object, logging its string value instead.";
            case 14:
                // The only case that returns a list rather than a String, so a caller asking for
                // kind 14 must not treat the result as text.
                return CollectionsKt.emptyList();
            case 18:
                return "Core_RemoteLogManager syncLogConfig() : ";
            case 19:
                return "Core_RemoteLogManager enableRemoteLogging() : ";
            case 20:
                return "Core_RemoteLogManager initialiseInstance() : ";
            case 21:
                return "Core_RemoteLogManager initialiseInstance() : registering the remote log adapter and the lifecycle listener";
            default:
                return "Core_RemoteLogManager initialiseInstance() : adding the persistent log adapter for the instance";
        }
    }
}
