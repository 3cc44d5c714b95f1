// Stand-in for AndroidX core's Pools.SynchronizedPool (a fixed-size, thread-safe object pool), as push.PushTaskFactory builds it.
package options;

public final class PushOptions {
    private final Object[] pool;
    private int poolSize;

    public PushOptions(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxPoolSize];
    }

    /** A pooled object, or null when the pool is empty. */
    public synchronized Object acquire() {
        if (poolSize > 0) {
            int last = poolSize - 1;
            Object instance = pool[last];
            pool[last] = null;
            poolSize--;
            return instance;
        }
        return null;
    }

    /** Returns an object to the pool; false when the pool is full. */
    public synchronized boolean release(Object instance) {
        for (int i = 0; i < poolSize; i++) {
            if (pool[i] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        if (poolSize < pool.length) {
            pool[poolSize] = instance;
            poolSize++;
            return true;
        }
        return false;
    }
}
