// Stand-in for AndroidX dynamicanimation's AnimationHandler.DurationScaleChangeListener33 (the registered ValueAnimator.DurationScaleChangeListener), as TaskRunner kind 12 unregisters and clears it once no animation is left.
package util;

public class ListenerHolder {
    public Object listener;
}
