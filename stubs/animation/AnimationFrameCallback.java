// Stand-in for the frame callback the animation handler posts; it runs the next frame on its target.
package animation;

import android.view.Choreographer;

public class AnimationFrameCallback implements Choreographer.FrameCallback {
    public final Object target;

    public AnimationFrameCallback(Object target) {
        this.target = target;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (target instanceof Runnable) {
            ((Runnable) target).run();
        }
    }
}
