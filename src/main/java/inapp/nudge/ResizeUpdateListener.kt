/*
 * On every animation frame it interpolates linearly between a start size and an end size. It
 * writes the result into the layout, the layout's parent and the primary container. The parent's
 * and the container's heights follow the animation only in FULLSCREEN mode; in other modes only
 * their widths animate.
 */
package inapp.nudge

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.model.Size
import display.DisplayMode

class ResizeUpdateListener(
    val builder: ResizeableNudgeBuilder,
    val primaryContainer: RelativeLayout,
    val layout: FrameLayout,
    val startSize: Size,
    val endSize: Size,
    val displayMode: DisplayMode
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // animatedFraction is the interpolated progress, so the animator's easing shapes how the
        // size changes over time.
        val animationPercentage = animation.animatedFraction
        val sdkInstance = builder.sdkInstance.sdkInstance
        sdkInstance.logger.log {
            "${builder.tag} onAnimationUpdate() : percentage: $animationPercentage, display mode: $displayMode"
        }
        // Example: start width 300, end width 1080 and fraction 0.5 give 300 + 0.5 × 780 = 690.
        // Heights use the same formula, and toInt truncates any fraction.
        val dw = startSize.width + animationPercentage * (endSize.width - startSize.width)
        val dh = startSize.height + animationPercentage * (endSize.height - startSize.height)
        sdkInstance.logger.log {
            "${builder.tag} onAnimationUpdate() : width: ${dw.toInt()}, height: ${dh.toInt()}"
        }
        // The inner layout always takes both interpolated dimensions, whatever the mode.
        layout.layoutParams.apply {
            width = dw.toInt()
            height = dh.toInt()
        }
        ((layout.parent as View).layoutParams).apply {
            width = dw.toInt()
            // Outside FULLSCREEN the height is WRAP_CONTENT, so the parent sizes itself to its
            // content while its width animates.
            if (displayMode == DisplayMode.FULLSCREEN) {
                height = dh.toInt()
            } else {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        (primaryContainer.layoutParams).apply {
            width = dw.toInt()
            if (displayMode == DisplayMode.FULLSCREEN) {
                height = dh.toInt()
            } else {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        sdkInstance.logger.log {
            "${builder.tag} onAnimationUpdate() : container updated, percentage: $animationPercentage, display mode: $displayMode"
        }
    }
}
