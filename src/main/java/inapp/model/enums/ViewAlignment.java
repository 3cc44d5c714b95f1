package inapp.model.enums;

/**
 * Where a view or its text sits inside its parent.
 */
public enum ViewAlignment {
    NONE,
    LEFT,
    RIGHT,
    CENTER,
    TOP,
    BOTTOM,
    START,
    END
}
