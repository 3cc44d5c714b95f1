/*
 * Provides the shared ConfigChangeHandler heuristics used by BidiFormatter. LTR and RTL have no
 * algorithm, and the FIRSTSTRONG variants use TextDirectionAlgorithm.FIRST_STRONG. The second
 * argument is false for the LTR variants and true for the RTL variants.
 */
package app.text;

import app.tasks.ConfigChangeHandler;

public abstract class TextDirectionHeuristics {
    public static final ConfigChangeHandler LTR = new ConfigChangeHandler((TextDirectionAlgorithm) null, false);
    public static final ConfigChangeHandler RTL = new ConfigChangeHandler((TextDirectionAlgorithm) null, true);
    public static final ConfigChangeHandler FIRSTSTRONG_LTR = new ConfigChangeHandler(TextDirectionAlgorithm.FIRST_STRONG, false);
    public static final ConfigChangeHandler FIRSTSTRONG_RTL = new ConfigChangeHandler(TextDirectionAlgorithm.FIRST_STRONG, true);
}
