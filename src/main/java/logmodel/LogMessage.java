package logmodel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * The text part of an uploaded log entry: the message, its log data items and the stack trace of
 * the error logged with it ("" when there is none).
 */
public final class LogMessage {
    public static final LogMessageCompanion Companion = new LogMessageCompanion();
    public final String message;
    public final List logData;
    public final String stackTrace;

    public LogMessage(String message, List logData, String stackTrace) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Only logData may be null. A null message or stack trace throws here.
        Intrinsics.checkNotNullParameter(stackTrace, "stackTrace");
        this.message = message;
        // A line logged without data is uploaded with an empty list.
        this.logData = logData == null ? CollectionsKt.emptyList() : logData;
        this.stackTrace = stackTrace;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogMessage)) {
            return false;
        }
        LogMessage other = (LogMessage) obj;
        // Lists compare by content, so two messages with equal items in the same order are equal.
        return this.message.equals(other.message) && this.logData.equals(other.logData) && this.stackTrace.equals(other.stackTrace);
    }

    @Override
    public final int hashCode() {
        // This uses the stored list, so a message made with null and one made with an empty list
        // hash the same.
        return (this.message.hashCode() * 31 + this.logData.hashCode()) * 31 + this.stackTrace.hashCode();
    }

    @Override
    public final String toString() {
        return "LogMessage(message=" + this.message + ", logData=" + this.logData + ", stackTrace=" + this.stackTrace + ')';
    }
}
