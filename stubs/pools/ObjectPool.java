// Stand-in for AndroidX core's Pools.SimplePool, as the dependency graph in app.push.NotificationBuilderParams creates one (its list pool).
package pools;

/**
 * This keeps only the size, while AndroidX SimplePool also stores objects and has acquire and
 * release.
 */
public class ObjectPool {
    public final int maxPoolSize;

    public ObjectPool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.maxPoolSize = maxPoolSize;
    }
}
