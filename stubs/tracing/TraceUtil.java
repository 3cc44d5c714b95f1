// Stand-in for the trace helper's flags.
package tracing;

public final class TraceUtil {
    public static int flags;

    private TraceUtil() {
    }
}
