package logmodel;

import kotlinx.serialization.KSerializer;

// Gives callers the LogMessage serializer.
public final class LogMessageCompanion {
    /**
     * Every call returns the same shared LogMessage serializer.
     */
    public final KSerializer serializer() {
        return LogMessageSerializer.INSTANCE;
    }
}
