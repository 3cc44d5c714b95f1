// Stand-in for kotlinx-serialization's internal char pool size limit (2 M chars in all), as app.tasks.EventHandler.release checks it.
package jsonreader;

public final class PoolLimits {
    public static final int maxTotal = 2 * 1024 * 1024;

    private PoolLimits() {
    }
}
