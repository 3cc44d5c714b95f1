/*
 * Completes the switch into the full-screen layout when the resize animator set runs. At the start
 * it calls the builder's updateControllerVisibility with MINIMISED, and the builder passes
 * FULLSCREEN on to its callback. At the end it stretches the container and the layout's parent to
 * full height, swaps the controller buttons and re-centres the media view.
 */
package inapp.nudge

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import display.DisplayMode

class FullscreenAnimatorListener(
    val builder: ResizeableNudgeBuilder,
    val primaryContainer: RelativeLayout,
    val layout: FrameLayout,
    val maximiseButton: ImageView,
    val minimiseButton: ImageView,
    val animatorSet: AnimatorSet,
    val mediaView: View
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        (primaryContainer.layoutParams as FrameLayout.LayoutParams).apply {
            // TOP is OR-ed into the existing gravity, so any horizontal gravity already set is
            // kept. Setting the params back makes the container lay out again at full height.
            gravity = gravity or Gravity.TOP
            height = ViewGroup.LayoutParams.MATCH_PARENT
            primaryContainer.layoutParams = this
        }
        (layout.parent as View).apply {
            // The parent's params are read, changed and set back so that the parent requests a new
            // layout. The parent must be a View, or the cast throws.
            val layoutParams = layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            this.layoutParams = layoutParams
        }
        maximiseButton.visibility = View.GONE
        minimiseButton.visibility = View.VISIBLE

        // The listener removes itself, so it fires only once: if the same set runs again, this end
        // work is not repeated.
        animatorSet.removeListener(this)

        // With FULLSCREEN the builder only calls onDisplaySizeChange, because the controller
        // callback fires only for MINIMISED.
        builder.hideControllerOnMinimise(DisplayMode.FULLSCREEN)

        (mediaView.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.CENTER
            mediaView.layoutParams = this
        }
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        builder.updateControllerVisibility(DisplayMode.MINIMISED)
    }
}
