// Stand-in for a closeable library handle with close, cancel and complete steps, as tasks.CoroutineTaskUtils calls them.
package serialization;

public interface NetworkRequestConfigSerializer {
    void close();

    void cancel();

    void complete();
}
