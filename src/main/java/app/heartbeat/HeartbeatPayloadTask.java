/*
 * Callable run on the controller's executor. Mode 0 drains the store into a gzip-compressed,
 * Base64-encoded JSON payload string. Any other mode records one heartbeat for the current time
 * and user agent. Both paths lock the owning controller before touching its store.
 */
package app.heartbeat;

import app.platform.UserAgentSource;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatPayloadTask implements Callable {

    public final HeartbeatController owner;
    public final int mode;

    public HeartbeatPayloadTask(HeartbeatController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (this.mode) {
            case 0:
                return buildPayload();

            default: {
                final HeartbeatController controller = this.owner;
                synchronized (owner) {
                    HeartbeatStore store = (HeartbeatStore) controller.store.get();
                    store.storeHeartbeat(System.currentTimeMillis(),
                            ((UserAgentSource) controller.publisher.get()).getUserAgent());
                    return null;
                }
            }
        }
    }

    private final Object buildPayload() throws IOException, JSONException {
        synchronized (owner) {
            final HeartbeatController controller = owner;
            final HeartbeatStore store = (HeartbeatStore) controller.store.get();
            ArrayList cachedHeartbeats = store.loadAll();
            // Clearing right after loading, under the same lock, means each cached heartbeat goes
            // into at most one payload.
            store.clearAll();
            JSONArray heartbeats = new JSONArray();
            int n = 0;
            while (n < cachedHeartbeats.size()) {
                SingleDateHeartbeat singleDateAndHeartbeat = (SingleDateHeartbeat) cachedHeartbeats.get(n);
                JSONObject singleDateHeartbeat = new JSONObject();
                singleDateHeartbeat.put("agent", singleDateAndHeartbeat.userAgent);
                // The payload has the shape
                // {"heartbeats":[{"agent":…,"dates":[…]}],"version":"2"}. An empty cache still
                // yields an encoded payload with an empty array.
                JSONArray jsonArray = new JSONArray(singleDateAndHeartbeat.dates);
                singleDateHeartbeat.put("dates", jsonArray);
                heartbeats.put(singleDateHeartbeat);
                ++n;
            }
            JSONObject heartbeatsPayload = new JSONObject();
            heartbeatsPayload.put("heartbeats", heartbeats);
            heartbeatsPayload.put("version", "2");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Flags 11 are Base64 URL_SAFE | NO_WRAP | NO_PADDING (8 + 2 + 1). The streams close
            // in reverse order, which writes the gzip trailer and then the Base64 tail before
            // bytes is read below.
            try (Base64OutputStream outputStream = new Base64OutputStream(bytes, 11);
                    GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
                gzipOutputStream.write(heartbeatsPayload.toString().getBytes("UTF-8"));
            }
            // Base64 output is plain ASCII, so decoding it as UTF-8 yields the same characters.
            return bytes.toString("UTF-8");
        }
    }

}
