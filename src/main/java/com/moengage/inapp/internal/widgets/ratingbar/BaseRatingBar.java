package com.moengage.inapp.internal.widgets.ratingbar;

import android.content.Context;
import android.widget.RatingBar;

/**
 * The base of the in-app rating bars: a plain RatingBar the rating widget sizes and styles.
 */
public class BaseRatingBar extends RatingBar {

    public BaseRatingBar(Context context) {
        // Only this constructor exists, so the bar is built in code; a layout cannot inflate it.
        super(context);
    }
}
