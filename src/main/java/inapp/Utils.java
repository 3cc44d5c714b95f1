package inapp;

/**
 * The in-app module's shared lock, held while its caches and views change together.
 */
public final class Utils {
    /**
     * One static lock for all instances in the process.
     */
    public static final Object lock = new Object();

    /**
     * Only the static lock is used; no instances.
     */
    private Utils() {
    }
}
