// Stand-in for Glide's ModelCache.ModelKey: a pooled key entry whose references are cleared before it goes back to the pool.
package pool;

public class PoolEntry {
    public Object key;
    public Object value;
}
