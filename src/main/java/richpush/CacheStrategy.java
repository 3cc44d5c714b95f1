package richpush;

/**
 * Where a downloaded notification image is kept: only in the memory cache, or nowhere.
 */
public enum CacheStrategy {
    /**
     * With NONE, no copy of the downloaded image is kept, not even in memory.
     */
    NONE,
    MEMORY
}
