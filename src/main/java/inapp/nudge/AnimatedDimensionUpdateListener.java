/*
 * Drives one resize animation frame by frame. On each update the animator's fraction is forwarded
 * to the nudge builder's applyResizeFrame, together with the view and the two stored sizes. The
 * display mode fixed at construction picks the direction, which decides whether the sizes are
 * passed in stored order or swapped.
 */
package inapp.nudge;

import android.animation.ValueAnimator;
import android.view.View;

import app.model.Size;
import display.DisplayMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class AnimatedDimensionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Only its ordinal is read; 0 and 1 are the accepted values, fixed for the life of this
     * listener.
     */
    public final DisplayMode displaySize;
    public final ResizeableNudgeBuilder nudge;
    public final View view;
    public final Size startDimension;
    public final Size endDimension;

    public AnimatedDimensionUpdateListener(DisplayMode displaySize, ResizeableNudgeBuilder nudge, View view, Size startDimension, Size endDimension) {
        this.displaySize = displaySize;
        this.nudge = nudge;
        this.view = view;
        this.startDimension = startDimension;
        this.endDimension = endDimension;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");

        int ordinal = this.displaySize.ordinal();
        ResizeableNudgeBuilder nudge = this.nudge;
        View view = this.view;
        Size startDimension = this.startDimension;
        Size endDimension = this.endDimension;

        // Ordinal 0 passes start then end, ordinal 1 passes end then start, and any other ordinal
        // throws NoWhenBranchMatchedException on the first frame.
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            nudge.applyResizeFrame(view, endDimension, startDimension, animation.getAnimatedFraction());
        } else {
            nudge.applyResizeFrame(view, startDimension, endDimension, animation.getAnimatedFraction());
        }
    }
}
