/*
 * Holds one log entry to send: its type, its sent time and a nested lake-fields record. It
 * provides value equality, hashing and text over all three. Deserialized instances come through
 * the mask constructor, which LogRequestFieldSerializer calls with one bit for each field it read;
 * other code builds entries directly with the three-argument constructor.
 */
package app.network.logger;

import kotlinx.serialization.internal.PluginExceptionsKt;

import util.HashCombiner;

import kotlin.jvm.internal.Intrinsics;

public final class LogRequestField {

    public static final LogRequestFieldCompanion Companion;
    public final String logType;
    public final String sentTime;
    public final LogRequestLakeField lakeFields;

    static {
        Companion = new LogRequestFieldCompanion();
    }

    public LogRequestField(int seen, String logType, String sentTime, LogRequestLakeField lakeFields) {
        // Bits 1, 2 and 4 stand for logType, sentTime and lakeFields, and all three are required;
        // a mask of 5 (sentTime missing) makes the library throw a missing-field exception naming
        // the absent element.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, LogRequestFieldSerializer.INSTANCE.getDescriptor());
            throw null;
        }

        this.logType = logType;
        this.sentTime = sentTime;
        this.lakeFields = lakeFields;
    }

    public LogRequestField(String logType, String sentTime, LogRequestLakeField lakeFields) {
        Intrinsics.checkNotNullParameter(sentTime, "sentTime");

        this.logType = logType;
        this.sentTime = sentTime;
        this.lakeFields = lakeFields;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogRequestField)) {
            return false;
        }

        LogRequestField field = (LogRequestField)obj;
        return Intrinsics.areEqual(this.logType, field.logType)
                && Intrinsics.areEqual(this.sentTime, field.sentTime)
                && Intrinsics.areEqual(this.lakeFields, field.lakeFields);
    }

    @Override
    public final int hashCode() {
        // Multiplies the type hash by 31, combines it with sentTime through HashCombiner, then
        // adds the lake-fields hash; logType and lakeFields are hashed directly, with no null
        // branch.
        return this.lakeFields.hashCode() + HashCombiner.combine(this.logType.hashCode() * 31, 31, this.sentTime);
    }

    @Override
    public final String toString() {
        return "LogRequestField(logType=" + this.logType + ", sentTime=" + this.sentTime + ", lakeFields=" + this.lakeFields + ")";
    }
}
