// The base of the in-app rating bars: a plain RatingBar the rating widget sizes and styles.
package com.moengage.inapp.internal.widgets.ratingbar;

import android.content.Context;
import android.widget.RatingBar;

public class BaseRatingBar extends RatingBar {

    public BaseRatingBar(Context context) {
        super(context);
    }
}
