package app.inapp.data;

import android.graphics.Bitmap;
import android.util.LruCache;

import app.logging.Logger2;
import app.model.SdkInstance;
import kotlin.jvm.functions.Function0;
import messages.PushUtils;
import richpush.CacheStrategy;

/**
 * Downloads notification images (large icons) by URL, keeping them in a shared memory cache when the caller asks for it.
 */
public final class ImageLoader {
    private static final String TAG = "PushBase_9.2.2_ImageLoader";

    /** One cache for all instances, sized in kilobytes to an eighth of the heap the app may use. */
    private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 1024 / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Sizes are in kilobytes to match the limit: a 200x200 ARGB_8888 bitmap is 160,000
            // bytes and counts as 156. A bitmap under 1 KB counts as 0.
            return value.getByteCount() / 1024;
        }
    };

    public final SdkInstance sdkInstance;

    public ImageLoader(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    /**
     * The image at url: from the memory cache when the strategy is MEMORY and it is there, else
     * downloaded (and, for MEMORY, cached). null when the download fails.
     */
    public Bitmap loadBitmap(String url, CacheStrategy cacheStrategy) {
        // Other strategies bypass the cache both ways: no lookup here and no put below.
        if (cacheStrategy == CacheStrategy.MEMORY) {
            Bitmap cached = memoryCache.get(url);
            if (cached != null) {
                Logger2.log(sdkInstance.logger, 0, null, null, (Function0) () -> TAG + " loadBitmap() : Image found in the memory cache: " + url, 7);
                return cached;
            }
        }
        Logger2.log(sdkInstance.logger, 0, null, null, (Function0) () -> TAG + " loadBitmap() : Downloading image: " + url, 7);
        Bitmap bitmap = PushUtils.downloadBitmap(url);
        // A failed download is not cached, so the next call for the same url downloads again.
        if (bitmap == null) {
            Logger2.log(sdkInstance.logger, 1, null, null, (Function0) () -> TAG + " loadBitmap() : Could not download image: " + url, 6);
            return null;
        }
        if (cacheStrategy == CacheStrategy.MEMORY) {
            // Keyed by the exact url string, so the same image under another url is downloaded and
            // cached again.
            memoryCache.put(url, bitmap);
        }
        return bitmap;
    }
}
