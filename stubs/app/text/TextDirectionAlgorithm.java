// Stand-in for AndroidX core's TextDirectionHeuristicsCompat.FirstStrong algorithm, as TextDirectionHeuristics uses it.
package app.text;

public final class TextDirectionAlgorithm {
    public static final TextDirectionAlgorithm FIRST_STRONG = new TextDirectionAlgorithm();

    /** 0 when the first strong character is RTL, 1 when it is LTR, 2 when there is none. */
    public int checkRtl(CharSequence text, int start, int count) {
        for (int i = start; i < start + count; i++) {
            byte directionality = Character.getDirectionality(text.charAt(i));
            if (directionality == Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                return 1;
            }
            if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                    || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                return 0;
            }
        }
        return 2;
    }
}
