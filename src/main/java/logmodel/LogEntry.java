/*
 * Holds one uploaded log line as an immutable value whose three required fields define equality,
 * hashing and text form; the LogMessage is compared by its own equals, so two entries match only
 * when level, time, message, data and stack trace all match.
 */
package logmodel;

import kotlin.jvm.internal.Intrinsics;

/**
 * One uploaded SDK log line: its level name ("error" ... "verbose"), the time it was logged and
 * its message part.
 */
public final class LogEntry {
    public static final LogEntryCompanion Companion = new LogEntryCompanion();
    public final String logType;
    public final String time;
    public final LogMessage logMessage;

    public LogEntry(String logType, String time, LogMessage logMessage) {
        // Each field is checked for null before assignment, so a LogEntry never holds a null and
        // every required element can be written by the serializer.
        Intrinsics.checkNotNullParameter(logType, "logType");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(logMessage, "logMessage");
        this.logType = logType;
        this.time = time;
        this.logMessage = logMessage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogEntry)) {
            return false;
        }
        LogEntry other = (LogEntry) obj;
        return this.logType.equals(other.logType) && this.time.equals(other.time) && this.logMessage.equals(other.logMessage);
    }

    @Override
    public final int hashCode() {
        // Folds the three hashes in field order as ((logType * 31) + time) * 31 + logMessage,
        // since equals compares the same three fields.
        return (this.logType.hashCode() * 31 + this.time.hashCode()) * 31 + this.logMessage.hashCode();
    }

    @Override
    public final String toString() {
        return "LogEntry(logType=" + this.logType + ", time=" + this.time + ", logMessage=" + this.logMessage + ')';
    }
}
