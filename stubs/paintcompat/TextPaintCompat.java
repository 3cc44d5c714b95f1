// Stand-in for AndroidX core's PaintCompat API-24 helper, as app.text.TextLayoutParams calls it.
package paintcompat;

import android.os.LocaleList;
import android.text.TextPaint;

public final class TextPaintCompat {
    private TextPaintCompat() {
    }

    public static LocaleList getTextLocales(TextPaint paint) {
        return paint.getTextLocales();
    }
}
