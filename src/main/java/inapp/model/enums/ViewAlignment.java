// Where a view or its text sits inside its parent.
package inapp.model.enums;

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
