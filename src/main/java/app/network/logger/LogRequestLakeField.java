/*
 * Holds the body of one log entry: a required message, an optional list of maps from string keys
 * to JSON elements, and an optional trace. The static serializers array supplies, at index 1, the
 * list serializer that LogRequestLakeFieldSerializer uses to read and write logData; indices 0 and
 * 2 hold null. Deserialization calls the mask constructor, and direct construction uses the
 * three-argument one.
 */
package app.network.logger;

import util.HashCombiner;

import kotlinx.serialization.internal.ArrayListSerializer;

import kotlinx.serialization.internal.LinkedHashMapSerializer;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.json.JsonElementSerializer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LogRequestLakeField {

    public static final LogRequestLakeFieldCompanion Companion;
    public final String message;
    public final List logData;
    public final String trace;

    static {
        Companion = new LogRequestLakeFieldCompanion();
        final KSerializer keySerializer = StringSerializer.INSTANCE;

        // Only logData needs a composed serializer, an ArrayList of LinkedHashMaps from String to
        // JsonElement; the serializer class handles message and trace with StringSerializer
        // itself.
        serializers = new KSerializer[]{null, new ArrayListSerializer(new LinkedHashMapSerializer(keySerializer, JsonElementSerializer.INSTANCE)), null};
    }

    public static final KSerializer[] serializers;

    public LogRequestLakeField(int seen, String message, List logData, String trace) {
        // Only bit 1, the message, is required; a mask such as 6 with no message makes the library
        // throw a missing-field exception.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, LogRequestLakeFieldSerializer.INSTANCE.getDescriptor());
            throw null;
        }

        this.message = message;

        // An optional element whose bit is clear is stored as null whatever value was passed, so a
        // mask of 1 gives null logData and null trace.
        if ((seen & 2) == 0) {
            this.logData = null;
        } else {
            this.logData = logData;
        }

        if ((seen & 4) == 0) {
            this.trace = null;
        } else {
            this.trace = trace;
        }
    }

    public LogRequestLakeField(String message, List logData, String trace) {
        Intrinsics.checkNotNullParameter(message, "message");

        this.message = message;
        this.logData = logData;
        this.trace = trace;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogRequestLakeField)) {
            return false;
        }

        LogRequestLakeField lakeField = (LogRequestLakeField) obj;
        return Intrinsics.areEqual(this.message, lakeField.message)
                && Intrinsics.areEqual(this.logData, lakeField.logData)
                && Intrinsics.areEqual(this.trace, lakeField.trace);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.message.hashCode() * 31;
        List list = this.logData;
        // Uses the 31-based combination with null counting as 0; for example, message hash 10 with
        // no logData and no trace gives (10*31+0)*31+0 = 9610.
        int hashCode2 = (hashCode + (list == null ? 0 : list.hashCode())) * 31;
        String str = this.trace;
        return hashCode2 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return HashCombiner.appendWrapped(
                new StringBuilder("LogRequestLakeField(message=").append(this.message)
                        .append(", logData=").append(this.logData)
                        .append(", trace="),
                this.trace,
                ')');
    }
}
