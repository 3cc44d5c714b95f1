// Where a downloaded notification image is kept: only in the memory cache, or nowhere.
package richpush;

public enum CacheStrategy {
    NONE,
    MEMORY
}
