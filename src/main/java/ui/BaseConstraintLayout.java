package ui;

import widget.ConstraintHost;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base for constraint layouts that also act as a ConstraintHost; NONE is the zero sentinel.
 */
public abstract class BaseConstraintLayout extends ConstraintLayout implements ConstraintHost {
    public static final int NONE;

    static {
        NONE = 0;
    }

    protected BaseConstraintLayout() {
        // Both constructor arguments are passed as null.
        super(null, null);
    }
}
