package com.moengage.inapp.internal.widgets.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.RatingBar;

import java.util.Map;

import inapp.model.enums.RatingIcon;

/**
 * The in-app rating bar that draws its own icon (a text or emoji) for each rating value instead of stars.
 */
public final class MoECustomRatingBar extends BaseRatingBar {

    /** Told when the rating changes; fromUser is true for a user's touch. */
    public interface OnRatingBarChangeListener {
        void onRatingChanged(MoECustomRatingBar ratingBar, float rating, boolean fromUser);
    }

    public final String tag = "InApp_9.4.0_CustomRatingBar";
    public final RatingIcon ratingIcon;
    public Map<Integer, String> ratingIcons;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MoECustomRatingBar(Context context, RatingIcon ratingIcon) {
        super(context);
        this.ratingIcon = ratingIcon;
        // Centred text lets each icon be drawn at the middle x of its slot.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public final void setRatingIcons(Map<Integer, String> ratingIcons) {
        this.ratingIcons = ratingIcons;
        // Redrawing at once makes new icons show without waiting for a rating change.
        invalidate();
    }

    public final void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        super.setOnRatingBarChangeListener((RatingBar bar, float rating, boolean fromUser) -> {
            listener.onRatingChanged(this, rating, fromUser);
            // Redrawing after the listener makes icons fade or fill for the new rating.
            invalidate();
        });
    }

    /**
     * With icons, each step draws the icon of its value; steps above the rating are drawn faded.
     * Without icons the bar draws its stars.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        Map<Integer, String> icons = ratingIcons;
        int count = getNumStars();
        // Requiring a count above 0 keeps the slot width below finite.
        if (icons == null || icons.isEmpty() || count <= 0) {
            super.onDraw(canvas);
            return;
        }
        // For example, 500 px wide, no padding and 5 stars give a slot of 100. Icon 1 is centred
        // at x 50, with text size 80 when the height is at least 100.
        float slot = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / count;
        paint.setTextSize(Math.min(slot, getHeight() - getPaddingTop() - getPaddingBottom()) * 0.8f);
        // Ascent is negative, so this puts the middle of the glyph box at half the view's height.
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        float rating = getRating();
        for (int value = 1; value <= count; value++) {
            String icon = icons.get(value);
            // A value without an icon leaves its slot empty.
            if (icon == null) continue;
            // A step is full only when its value is at most the rating, so a rating of 3.5 fades
            // step 4.
            paint.setAlpha(value <= rating ? 255 : 80);
            canvas.drawText(icon, getPaddingLeft() + slot * (value - 0.5f), baseline, paint);
        }
    }

    // Log texts of the rating change (kept as static accessors, as RatingBarValueSupplier calls them).
    public static String b(MoECustomRatingBar ratingBar, int rating) {
        return ratingBar.tag + " onRatingChanged() : rating: " + rating;
    }

    public static String c(MoECustomRatingBar ratingBar, int rating) {
        return ratingBar.tag + " onDraw() : icon for rating " + rating + ": " + (ratingBar.ratingIcons == null ? null : ratingBar.ratingIcons.get(rating));
    }

    /** The bar's text for the logs. */
    public static String describe(MoECustomRatingBar r) {
        return "InApp_9.4.0_MoECustomRatingBar rating: " + r.getRating() + ", stars: " + r.getNumStars();
    }
}
