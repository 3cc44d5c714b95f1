package app.inapp.layout;

/**
 * The screen position of a non-intrusive in-app (nudge).
 */
public enum LayoutConfig {
    TOP,
    BOTTOM,
    CENTER,
    CENTER_LEFT,
    CENTER_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    TOP_LEFT,
    TOP_RIGHT,
    /**
     * Nine fixed positions come before ANY; adding one before it shifts ANY's ordinal.
     */
    ANY
}
