package lifecycle;

/**
 * The data an in-app lifecycle listener is notified with.
 */
public final class LifecycleData {
    /**
     * This can be any object, including null. toString prints it as given.
     */
    public final Object data;

    public LifecycleData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LifecycleData(data=" + data + ")";
    }
}
