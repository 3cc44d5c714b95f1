package ui;

import android.content.Context;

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

    protected BaseConstraintLayout(Context context) {
        // The view needs a real Context; only the attribute set is null.
        super(context, null);
    }
}
