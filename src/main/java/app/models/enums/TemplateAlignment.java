package app.models.enums;

/**
 * Where the content of a native in-app is pinned on the screen.
 */
public enum TemplateAlignment {
    /**
     * Declaration order gives the ordinals, starting with CENTER at 0.
     */
    CENTER,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
