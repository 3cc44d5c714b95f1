/*
 * Checks that app.text.BidiFormatter wraps each sample string exactly as
 * android.text.BidiFormatter does, in both an LTR and an RTL context, and that wrapping null gives
 * null.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BidiFormatterCopyTest {
    /**
     * The samples cover empty, Latin-only, Hebrew-only, mixed-direction, neutral-only and
     * digit-ending text, Unicode embedding, override and pop marks (some nested), and a surrogate
     * pair inside brackets.
     */
    private static final String[] TEXTS = {
        "", "hello", "\u05e9\u05dc\u05d5\u05dd", "hello \u05e2\u05d5\u05dc\u05dd", "\u05e9\u05dc\u05d5\u05dd world",
        "123 !?", "\u05e9\u05dc\u05d5\u05dd 12", "\u202b\u05d0\u05d1\u202c abc", "abc \u202axyz\u202c",
        "\u202a\u202b\u05d0\u202c\u202c", "\u202e\u202c ok", "(\ud800\udc00)", "x \u202b\u202a!\u202c\u202c"
    };

    @Test
    public void wrapsTextAsThePlatformFormatterDoes() {
        for (boolean rtlContext : new boolean[] {false, true}) {
            BidiFormatter copy = rtlContext ? BidiFormatter.DEFAULT_RTL_INSTANCE : BidiFormatter.DEFAULT_LTR_INSTANCE;
            android.text.BidiFormatter platform = android.text.BidiFormatter.getInstance(rtlContext);
            for (String text : TEXTS) {
                // The message carries the context flag and the text, so a failure names the exact
                // case; the result is compared as a String.
                assertEquals(rtlContext + " " + text, platform.unicodeWrap(text), copy.unicodeWrap(text).toString());
            }
        }
        // The null case is checked only on the LTR instance.
        assertNull(BidiFormatter.DEFAULT_LTR_INSTANCE.unicodeWrap(null));
    }
}
