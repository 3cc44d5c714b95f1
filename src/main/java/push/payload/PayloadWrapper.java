package push.payload;

/**
 * A received push payload as the remote log records it (the "PushPayload" log item).
 */
public final class PayloadWrapper {
    public final String payload;

    /**
     * The payload text is kept exactly as given; toString returns it unchanged.
     */
    public PayloadWrapper(String payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        return payload;
    }
}
