/*
 * Immutable pair of a session id and a start time, with field-wise equals, hashCode and toString.
 * The constructor taking a seenFields mask is the decoding path: it throws MissingFieldException
 * against BatchSessionSerializer's descriptor unless both fields were read. The two-string
 * constructor rejects nulls instead.
 */
package app.batch.data;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class BatchSession {
    public static final BatchSessionCompanion Companion = new BatchSessionCompanion();
    public final String sessionId;
    public final String startTime;

    // seenFields has one bit per decoded field; both fields are required
    public BatchSession(int seenFields, final String sessionId, final String startTime) {
        // Only the low two bits matter: seenFields 1 (startTime absent) gives 1 & 3 = 1, which is
        // not 3, so the missing-field exception is raised.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, BatchSessionSerializer.INSTANCE.getDescriptor());
            // Never reached, since the call above always throws; it ends the constructor so the
            // final fields need no assignment on this path.
            throw null;
        }
        this.sessionId = sessionId;
        this.startTime = startTime;
    }

    public BatchSession(final String sessionId, final String startTime) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(startTime, "startTime");
        this.sessionId = sessionId;
        this.startTime = startTime;
    }

    @Override
    public final boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BatchSession)) {
            return false;
        }
        final BatchSession batchSession = (BatchSession) object;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.sessionId, batchSession.sessionId) && kotlin.jvm.internal.Intrinsics.areEqual(this.startTime, batchSession.startTime);
    }

    @Override
    public final int hashCode() {
        return this.startTime.hashCode() + (this.sessionId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return util.HashCombiner.appendAndClose(new StringBuilder("BatchSession(sessionId=").append(this.sessionId).append(", startTime="), this.startTime, ')');
    }
}
