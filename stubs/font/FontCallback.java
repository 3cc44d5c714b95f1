// Stand-in for AndroidX core's ResourcesCompat.FontCallback: told when a font has been loaded.
package font;

import android.graphics.Typeface;

public abstract class FontCallback {
    public abstract void onFontRetrieved(Typeface typeface);

    public abstract void onFontRetrievalFailed(int reason);
}
