// The SDK's uncaught exception handler.
package crash;

public final class CrashExceptionHandler {
}
