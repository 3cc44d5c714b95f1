// Stand-in for AndroidX core's PrecomputedTextCompat API-29 helpers (a PrecomputedText.Params builder), as app.text.TextLayoutParams calls them.
package textcompat;

import android.text.PrecomputedText;
import android.text.TextPaint;

public final class TextBuilderCompat {
    private TextBuilderCompat() {
    }

    public static PrecomputedText.Params.Builder createBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static PrecomputedText.Params applyBuilder(PrecomputedText.Params.Builder builder) {
        return builder.build();
    }
}
