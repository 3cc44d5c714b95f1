/*
 * Packs a rating bar and a rating into a no-argument function; when invoked, supplierId chooses
 * which of two static rating bar methods receives both, and that method's result is returned.
 */
package inapp.ratingbar;

import kotlin.jvm.functions.Function0;

import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar;

public final class RatingBarValueSupplier implements Function0 {
    public final int supplierId;
    public final MoECustomRatingBar ratingBar;
    public final int rating;

    public RatingBarValueSupplier(MoECustomRatingBar moECustomRatingBar, int i, int i2) {
        this.supplierId = i2;
        this.ratingBar = moECustomRatingBar;
        this.rating = i;
    }

    @Override
    public final Object invoke() {
        // Only id 0 takes the first method; every other id goes to the default.
        switch(this.supplierId) {
            case 0:
                return MoECustomRatingBar.b(this.ratingBar, this.rating);
            default:
                return MoECustomRatingBar.c(this.ratingBar, this.rating);
        }
    }
}
