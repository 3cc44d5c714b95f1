package app.models;


/**
 * Immutable set of four edge spacings; equality and hashing use all four values in the order left,
 * right, top, bottom.
 */
public final class Spacing {

    /** The spacing of the left side. */
    public final int left;

    /** The spacing of the right side. */
    public final int right;

    /** The spacing of the top edge. */
    public final int top;

    /** The spacing of the bottom edge. */
    public final int bottom;

    /**
     * Construct with all the four individual spacing.
     *
     * @param left the left spacing.
     * @param right the right spacing.
     * @param top the top spacing.
     * @param bottom the bottom spacing.
     */
    public Spacing(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Spacing)) return false;

        Spacing spacing = (Spacing) other;

        if (left != spacing.left) return false;
        if (right != spacing.right) return false;
        if (top != spacing.top) return false;
        if (bottom != spacing.bottom) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold; for (1, 2, 3, 4) this gives ((1*31+2)*31+3)*31+4 = 31810.
        int r = left;
        r = 31 * r + right;
        r = 31 * r + top;
        r = 31 * r + bottom;
        return r;
    }

    @Override
    public final String toString() {
        // Produces text like "Spacing(left=1, right=2, top=3, bottom=4)"; the last value and
        // closing parenthesis are appended by the helper.
        return new StringBuilder("Spacing(left=").append(left).append(", right=").append(right)
                .append(", top=").append(top).append(", bottom=").append(bottom).append(')').toString();
    }
}
