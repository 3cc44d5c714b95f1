package app.helpers;

import android.media.MediaDrm;

import app.network.logger.LogRequestPayload;

import core.DefaultParams;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Helpers of the core network jobs: the DRM device id and the body of an SDK-log upload.
 */
public final class CoreHelper {
    /** Widevine DRM scheme. */
    private static final UUID WIDEVINE_UUID = new UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L);

    private CoreHelper() {
    }

    /**
     * SHA-256 (hex) of the device's Widevine unique id, or null when the device has none.
     */
    public static String getDrmId() {
        MediaDrm mediaDrm = null;
        try {
            // Throws where Widevine is unsupported. The catch below turns that into null.
            mediaDrm = new MediaDrm(WIDEVINE_UUID);
            byte[] deviceId = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            if (deviceId == null || deviceId.length == 0) {
                return null;
            }
            // Only the digest leaves this method. 32 bytes give 64 hex characters.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(deviceId);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two digits per byte, even for a leading zero or a negative byte: 0x0a gives
                // "0a", -1 gives "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Throwable t) {
            return null;
        } finally {
            // Runs on every path, including the early null return. Errors from close are ignored.
            if (mediaDrm != null) {
                try {
                    mediaDrm.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * The SDK-log upload body: the log entries and the query params, which carry the debugger
     * session id when a debugger session is running.
     */
    public static LogRequestPayload buildDebuggerLogsPayload(List logs, String debuggerSessionId, DefaultParams queryParams) {
        if (debuggerSessionId != null) {
            // Writes into the caller's params, so the caller's builder also gains the session id.
            queryParams.putString("sdk_debugger_session_id", debuggerSessionId);
        }
        // The entries are copied into a new list. A null logs list throws here.
        return new LogRequestPayload(new ArrayList(logs), queryParams.build());
    }
}
