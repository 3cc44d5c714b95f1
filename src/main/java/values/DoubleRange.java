/*
 * Wraps one double and tests whether it falls in a given interval.
 */
package values;

public final class DoubleRange {
    public final double value;

    public DoubleRange(double d) {
        this.value = d;
    }

    // Lower bound inclusive, upper bound exclusive.
    public final boolean isWithin(double min, double max) {
        double d = this.value;
        // NaN fails all three comparisons, so it is never within any range.
        return (d > min && d < max) || d == min;
    }
}
