package common;

/**
 * The rich push media storage of an instance: its image cache and the instance it logs to.
 */
public final class MediaStorage {
    /**
     * Both fields are held as Object, so they must be cast before use.
     */
    public final Object imageCache;
    public final Object sdkInstance;

    public MediaStorage(Object imageCache, Object sdkInstance) {
        this.imageCache = imageCache;
        this.sdkInstance = sdkInstance;
    }
}
