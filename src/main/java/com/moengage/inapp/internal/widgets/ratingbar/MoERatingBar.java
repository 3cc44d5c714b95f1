package com.moengage.inapp.internal.widgets.ratingbar;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * The in-app star rating bar, drawn in one colour.
 */
public final class MoERatingBar extends BaseRatingBar {

    public int color;

    public MoERatingBar(Context context) {
        super(context);
    }

    /**
     * Tints the filled and half-filled stars with the given colour, and the empty ones with a faded
     * form of it, so that the rating shows.
     */
    public final void setColor(int color) {
        this.color = color;
        ColorStateList tint = ColorStateList.valueOf(color);
        setProgressTintList(tint);
        setSecondaryProgressTintList(tint);
        setProgressBackgroundTintList(tint.withAlpha(0x4D));
    }
}
