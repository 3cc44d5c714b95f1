/*
 * Completes the switch into the minimised layout when the resize animator set runs. At the start
 * it reapplies the payload's layout config to the primary container and updates the controller. At
 * the end it swaps the buttons, reports the new mode and re-centres the media view.
 */
package inapp.nudge

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import u2.ClassChecker
import display.DisplayMode

class MinimiseAnimatorListener(
    val builder: ResizeableNudgeBuilder,
    val primaryContainer: RelativeLayout,
    val minimiseButton: ImageView,
    val maximiseButton: ImageView,
    val animatorSet: AnimatorSet,
    val mediaView: View
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        minimiseButton.visibility = View.GONE
        maximiseButton.visibility = View.VISIBLE
        // The listener detaches itself, so a rerun of the set does not repeat this end work.
        animatorSet.removeListener(this)
        // With MINIMISED the builder calls onDisplaySizeChange and also invokes the controller
        // callback, if one is set.
        builder.hideControllerOnMinimise(DisplayMode.MINIMISED)
        (mediaView.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.CENTER
            mediaView.layoutParams = this
        }
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        val sdkInstance = builder.sdkInstance
        (primaryContainer.layoutParams as FrameLayout.LayoutParams).apply {
            // The container's existing FrameLayout params object is handed over to be changed in
            // place. The cast throws if the container holds any other kind of params.
            ClassChecker.applyLayoutConfig(
                sdkInstance.sdkInstance,
                this,
                sdkInstance.payload.layoutConfig
            )
        }
        // Passing FULLSCREEN makes the builder hand MINIMISED to its controller callback.
        builder.updateControllerVisibility(DisplayMode.FULLSCREEN)
    }
}
