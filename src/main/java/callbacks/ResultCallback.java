// Told the result of an operation; TaskRunner kind 4 tells it null.
package callbacks;

public interface ResultCallback {
    void onResult(Object result);
}
