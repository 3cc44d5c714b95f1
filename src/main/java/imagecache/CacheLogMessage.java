package imagecache;

import common.MediaStorage;
import kotlin.jvm.functions.Function0;

/**
 * Log texts of the rich push image cache, chosen by kind.
 */
public final class CacheLogMessage implements Function0 {
    public final MediaStorage storage;
    public final int kind;

    public CacheLogMessage(MediaStorage storage, int kind) {
        this.storage = storage;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // The text is fixed and names the failed hash of the image link.
        return "PushBase_9.2.2_ImageCache saveImage() : Could not hash the image link.";
    }
}
