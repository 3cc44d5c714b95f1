// Where the content of a native in-app is pinned on the screen.
package app.models.enums;

public enum TemplateAlignment {
    CENTER,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
