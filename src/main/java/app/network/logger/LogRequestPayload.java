/*
 * Wraps a batch of log entries together with a JSON object of query parameters. Its static
 * serializers array holds, at index 0, the list serializer for LogRequestField entries that
 * LogRequestPayloadSerializer uses for logs. Index 1 is null, and the serializer uses
 * JsonObjectSerializer for queryParams instead. Both fields are required when deserializing.
 */
package app.network.logger;

import kotlinx.serialization.internal.ArrayListSerializer;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.json.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class LogRequestPayload {

    public static final LogRequestPayloadCompanion Companion;
    public final List logs;
    public final JsonObject queryParams;

    static {
        Companion = new LogRequestPayloadCompanion();
        serializers = new KSerializer[] {new ArrayListSerializer(LogRequestFieldSerializer.INSTANCE), null};
    }

    public static final KSerializer[] serializers;

    public LogRequestPayload(int seen, List logs, JsonObject queryParams) {
        // Bit 1 is logs and bit 2 is queryParams; a mask of 0, 1 or 2 makes the library throw a
        // missing-field exception.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, LogRequestPayloadSerializer.INSTANCE.getDescriptor());
            throw null;
        }

        this.logs = logs;
        this.queryParams = queryParams;
    }

    public LogRequestPayload(ArrayList logs, JsonObject queryParams) {
        this.logs = logs;
        this.queryParams = queryParams;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogRequestPayload)) {
            return false;
        }
        LogRequestPayload that = (LogRequestPayload) obj;
        return Intrinsics.areEqual(this.logs, that.logs) && Intrinsics.areEqual(this.queryParams, that.queryParams);
    }

    @Override
    public final int hashCode() {
        // For example, a logs hash of 2 and a queryParams hash of 5 give 2*31+5 = 67.
        return this.queryParams.hashCode() + (this.logs.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "LogRequestPayload(logs=" + this.logs + ", queryParams=" + this.queryParams + ")";
    }
}
