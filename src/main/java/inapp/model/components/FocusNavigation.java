package inapp.model.components;

/**
 * The widget ids that get focus when the user moves up, right, down or left.
 */
public final class FocusNavigation {

    public final int up;

    public final int right;

    public final int down;

    public final int left;

    /**
     * The argument order is up, right, down, left, going clockwise. Swapping two of them misroutes
     * focus moves.
     */
    public FocusNavigation(int up, int right, int down, int left) {
        this.up = up;
        this.right = right;
        this.down = down;
        this.left = left;
    }


    @Override
    public String toString() {
        return "FocusNavigation(up=" + up + ", right=" + right + ", down=" + down + ", left=" + left + ")";
    }
}
