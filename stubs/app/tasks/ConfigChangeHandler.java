// Stand-in for AndroidX core's TextDirectionHeuristicCompat (an algorithm plus the default direction), as app.text calls it.
package app.tasks;

import app.text.TextDirectionAlgorithm;

public class ConfigChangeHandler {
    public final TextDirectionAlgorithm algorithm;
    public final boolean defaultIsRtl;

    public ConfigChangeHandler(TextDirectionAlgorithm algorithm, boolean defaultIsRtl) {
        this.algorithm = algorithm;
        this.defaultIsRtl = defaultIsRtl;
    }

    /** True when the first len characters read right to left; with no algorithm, the default. */
    public boolean isRtl(CharSequence text, int len) {
        if (text == null || len < 0 || text.length() - len < 0) {
            throw new IllegalArgumentException();
        }
        if (algorithm == null) {
            return defaultIsRtl;
        }
        int result = algorithm.checkRtl(text, 0, len);
        if (result == 0) {
            return true;
        }
        if (result == 1) {
            return false;
        }
        return defaultIsRtl;
    }
}
