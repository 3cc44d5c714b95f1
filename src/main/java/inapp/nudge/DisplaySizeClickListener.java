/*
 * Handles taps on the display-size buttons. Each tap builds a resize AnimatorSet through the nudge
 * builder, attaches the matching end-of-animation listener, starts the set and records the target
 * mode on the builder. Kind 0 switches to FULLSCREEN and any other kind to MINIMISED; only the
 * FULLSCREEN listener also receives the frame layout.
 */
package inapp.nudge;

import android.animation.AnimatorSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.model.Size;
import display.DisplayMode;

/**
 * Fields are captured at construction, so every tap on this listener resizes the same views with
 * the same size argument.
 */
public final class DisplaySizeClickListener implements View.OnClickListener {public final int kind;public final ResizeableNudgeBuilder nudgeBuilder;public final ImageView firstButton;public final ImageView secondButton;public final RelativeLayout relativeLayout;public final FrameLayout frameLayout;public final Size size;public final View animatedView;
    /**
     * In onClick the animator listener is added before start, so it sees the run from its first
     * callback. currentState is written right after start, so during the animation it already
     * names the target mode. Both buttons and the AnimatorSet itself are handed to the end
     * listener.
     */
    public DisplaySizeClickListener(ResizeableNudgeBuilder nudgeBuilder, RelativeLayout relativeLayout, FrameLayout frameLayout, Size size, View view, ImageView imageView, ImageView imageView2, int i) {this.kind = i;this.nudgeBuilder = nudgeBuilder;this.firstButton = imageView;this.secondButton = imageView2;this.relativeLayout = relativeLayout;this.frameLayout = frameLayout;this.size = size;this.animatedView = view;}@Override
    public final void onClick(View view) {DisplaySizeClickListener displaySizeController;switch (this.kind) {case 0:displaySizeController = this;DisplayMode fullscreen = DisplayMode.FULLSCREEN;RelativeLayout relativeLayout = displaySizeController.relativeLayout;FrameLayout frameLayout = displaySizeController.frameLayout;Size size = displaySizeController.size;View view2 = displaySizeController.animatedView;ResizeableNudgeBuilder nudgeBuilder = displaySizeController.nudgeBuilder;AnimatorSet animatorSet = nudgeBuilder.createResizeAnimator(relativeLayout, frameLayout, size, fullscreen, view2);animatorSet.addListener(new FullscreenAnimatorListener(nudgeBuilder, relativeLayout, frameLayout, displaySizeController.firstButton, displaySizeController.secondButton, animatorSet, view2));animatorSet.start();nudgeBuilder.currentState = fullscreen;break;default:displaySizeController = this;DisplayMode minimised = DisplayMode.MINIMISED;RelativeLayout relativeLayout2 = displaySizeController.relativeLayout;FrameLayout frameLayout2 = displaySizeController.frameLayout;Size size2 = displaySizeController.size;View view3 = displaySizeController.animatedView;ResizeableNudgeBuilder nudgeBuilder2 = displaySizeController.nudgeBuilder;AnimatorSet animatorSet2 = nudgeBuilder2.createResizeAnimator(relativeLayout2, frameLayout2, size2, minimised, view3);animatorSet2.addListener(new MinimiseAnimatorListener(nudgeBuilder2, relativeLayout2, displaySizeController.firstButton, displaySizeController.secondButton, animatorSet2, view3));animatorSet2.start();nudgeBuilder2.currentState = minimised;break;}}}
