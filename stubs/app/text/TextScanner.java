// Stand-in for AndroidX core's BidiFormatter.DirectionalityEstimator (a cursor over the text), as BidiFormatter uses it.
package app.text;

public final class TextScanner {
    /** Directionality of each character below U+0700. */
    public static final byte[] directionalityCache = new byte[1792];

    static {
        for (int i = 0; i < 1792; i++) {
            directionalityCache[i] = Character.getDirectionality(i);
        }
    }

    public final CharSequence text;
    public final int length;
    public int index;
    public char lastChar;

    public TextScanner(CharSequence text) {
        this.text = text;
        this.length = text.length();
    }

    /** Steps back one code point and returns its directionality. */
    public byte previousDirectionality() {
        char c = text.charAt(index - 1);
        lastChar = c;
        if (Character.isLowSurrogate(c)) {
            int codePoint = Character.codePointBefore(text, index);
            index -= Character.charCount(codePoint);
            return Character.getDirectionality(codePoint);
        }
        index--;
        return c < 1792 ? directionalityCache[c] : Character.getDirectionality(c);
    }
}
