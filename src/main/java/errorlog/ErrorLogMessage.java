/*
 * Builds a failure log line lazily from the owner's tag and the error's message, with a
 * storage-specific text for kind 7.
 */
package errorlog;

import builder.TagProvider;
import kotlin.jvm.functions.Function0;

/**
 * Log texts of a failed notification-building step, chosen by kind.
 */
public final class ErrorLogMessage implements Function0 {
    public final int kind;
    public final TagProvider owner;
    public final Throwable error;

    public ErrorLogMessage(int kind, TagProvider owner, Throwable error) {
        this.kind = kind;
        this.owner = owner;
        this.error = error;
    }

    @Override
    public Object invoke() {
        if (this.kind == 7) {
            return this.owner.tag + " buildImageNotification() : Could not store the animated image: " + this.error.getMessage();
        }
        // Every kind other than 7 gets only the tag and message; a null error message is printed
        // as "null".
        return this.owner.tag + " : " + this.error.getMessage();
    }
}
