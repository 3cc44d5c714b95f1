// Stand-in for Glide's BitmapPool under its renamed name (the no-pool adapter's members), as app.media.MediaHelper implements it.
package app.bitmap;

import android.graphics.Bitmap;

public interface BitmapSource {
    Bitmap obtain(int width, int height, Bitmap.Config config);

    Bitmap obtainDirty(int width, int height, Bitmap.Config config);

    void release(Bitmap bitmap);

    void trim(int level);

    void clear();
}
