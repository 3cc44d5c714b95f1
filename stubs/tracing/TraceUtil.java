// Stand-in for AndroidX core's TraceCompat: only the static field R8 kept reading (to run its class initialiser) where it inlined TraceCompat.beginSection into the emoji font load (TaskRunner kind 16).
package tracing;

public final class TraceUtil {
    public static int flags;

    private TraceUtil() {
    }
}
