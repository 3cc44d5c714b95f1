/*
 * Unpacks a byte array with MessageBase.unpack, logs sizes when debug logging is on for the tag,
 * and returns the input unchanged if unpacking throws.
 */
package app.feedback;

import logging.Logger2;
import android.util.Log;

public abstract class Decompressor {
    /**
     * Read once when the class loads; 3 is Android's DEBUG level, so later changes to the tag's
     * level are not seen.
     */
    public static final boolean DEBUG = Log.isLoggable("BCompressed", 3);

    public static byte[] decompress(CompressInfo compressInfo, byte[] data) {
        try {
            byte[] result = MessageBase.unpack(data);
            if (DEBUG) {
                Logger2.log("BCompressed", "decompress " + data.length + " to " + result.length + " for " + compressInfo);
                if (compressInfo.upOrDown == 1) {
                    Logger2.log("BCompressed", "decompress not support upStream");
                    return result;
                }
            }
            return result;
        } catch (Exception e) {
            // Callers get the original bytes back, so the return value alone doesn't show whether
            // unpacking happened.
            Logger2.log("BCompressed", "decompress error " + e);
            return data;
        }
    }
}
