/*
 * Supplies a parse error text about a digit count, with the lower-bound or upper-bound wording
 * chosen by mode.
 */
package app.core.support;

import util.HashCombiner;

public final class DigitCountError implements MessageProvider {
    // 0 = lower bound, anything else = upper bound
    public final int mode;
    public final int digitCount;

    /**
     * The count comes first, then the mode, so DigitCountError(2, 1) gives the at-most text for 2.
     */
    public DigitCountError(int digitCount, int mode) {
        this.mode = mode;
        this.digitCount = digitCount;
    }

    @Override
    public String message() {
        switch (this.mode) {
            case 0:
                return HashCombiner.appendCount(new StringBuilder("expected at least "), this.digitCount, " digits");
            default:
                return HashCombiner.appendCount(new StringBuilder("expected at most "), this.digitCount, " digits");
        }
    }
}
