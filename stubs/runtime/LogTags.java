// Stand-in for Firebase datatransport's TransportRuntime (only its class name is used, as a logger name), as sdk.executor.CoreComponents reads it.
package runtime;

public final class LogTags {
    private LogTags() {
    }
}
