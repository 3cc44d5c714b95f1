// Stand-in for the push client's assemble-push sync store (per-context singleton e(Context)): per-token sync state, retry count and per-slot status, as app.push.ServiceMessageHandler reads and updates it under the class lock.
package app.push;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class CompressedPacket {
    private static CompressedPacket instance;
    /** Retry count per token that still waits for a sync. */
    public final Map<String, Integer> retries = new HashMap<String, Integer>();
    /** Status text per push slot 1..6 ("syncing" while a sync runs). */
    public final Map<Integer, String> slotStatus = new HashMap<Integer, String>();

    private CompressedPacket() {
    }

    public static synchronized CompressedPacket e(Context context) {
        if (instance == null) {
            instance = new CompressedPacket();
        }
        return instance;
    }

    /** Whether the token waits for a sync. */
    public boolean i(String token) {
        return retries.containsKey(token);
    }

    /** The token's retry count. */
    public int d(String token) {
        Integer count = retries.get(token);
        return count == null ? 0 : count;
    }

    /** The status of a push slot. */
    public String f(int slot) {
        return slotStatus.get(slot);
    }

    /** Counts one more retry for the token. */
    public void k(String token) {
        retries.put(token, d(token) + 1);
    }

    /** Gives up on the token. */
    public void o(String token) {
        retries.remove(token);
    }
}
