package pushdata;

import java.util.Map;

/**
 * The message body a push record carries: its key-value data.
 */
public final class PushPayload {
    public final Map<String, String> data;

    public PushPayload(Map<String, String> data) {
        this.data = data;
    }

    /**
     * The log form shows the whole data map, e.g. PushPayload(data={title=Hi}).
     */
    @Override
    public String toString() {
        return "PushPayload(data=" + data + ")";
    }
}
