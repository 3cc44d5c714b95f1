// Stand-in for the animation handler's listener of the system animator duration scale.
package animation;

import android.animation.ValueAnimator;

public class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
    public final AnimationHandler handler;

    public DurationScaleListener(AnimationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onChanged(float scale) {
        handler.durationScale = scale;
    }
}
