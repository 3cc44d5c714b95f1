package inapp.model.style;

/**
 * How a focusable widget looks while it has focus.
 */
public final class FocusedStateStyle {

    public final Background background;

    public final Border border;

    /**
     * Only background and border change while focused; size, spacing and font stay as the widget
     * style sets them.
     */
    public FocusedStateStyle(Background background, Border border) {
        this.background = background;
        this.border = border;
    }


    @Override
    public String toString() {
        return "FocusedStateStyle(background=" + background + ", border=" + border + ")";
    }
}
