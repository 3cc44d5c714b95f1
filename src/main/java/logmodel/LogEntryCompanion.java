package logmodel;

import kotlinx.serialization.KSerializer;

// Gives callers the LogEntry serializer, e.g. for the log upload payload.
public final class LogEntryCompanion {
    /**
     * Every call returns the one shared LogEntry serializer.
     */
    public final KSerializer serializer() {
        return LogEntrySerializer.INSTANCE;
    }
}
