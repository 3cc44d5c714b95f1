package logmodel;

import kotlinx.serialization.KSerializer;

// Gives callers the LogDataItem serializer.
public final class LogDataItemCompanion {
    /**
     * Every call returns the same shared serializer. No new one is made per call.
     */
    public final KSerializer serializer() {
        return LogDataItemSerializer.INSTANCE;
    }
}
