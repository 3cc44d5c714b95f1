// Stand-in for Firebase Crashlytics' StackTraceTrimmingStrategy under its renamed name, as app.media.MediaHelper (the middle-out trim) implements it.
package app.stacktrace;

public interface StackTraceTrimmer {
    StackTraceElement[] trimStackTrace(StackTraceElement[] frames);
}
