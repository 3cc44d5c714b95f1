package callbacks;

/**
 * Told the result of an operation; TaskRunner kind 4 tells it null.
 */
public interface ResultCallback {
    /**
     * result may be null, so implementations must accept it.
     */
    void onResult(Object result);
}
