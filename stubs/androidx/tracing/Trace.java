// Stand-in for AndroidX tracing's Trace (served only as an AAR), as Glide marks its sections; the framework's Trace does the work.
package androidx.tracing;

public final class Trace {
    private Trace() {
    }

    public static void beginSection(String label) {
        android.os.Trace.beginSection(label);
    }

    public static void endSection() {
        android.os.Trace.endSection();
    }
}
