/*
 * Base class for resizable nudge views that switch between a full-screen and a minimised display
 * mode. It creates the maximise and minimise controller buttons, each wired to a
 * DisplaySizeClickListener. It also builds a 300 ms animator set that animates the container size
 * and the media view's dimensions together. The animator listeners call back into
 * hideControllerOnMinimise and updateControllerVisibility, which pass the mode to subclasses and
 * to the optional controllerState callback. showController fades the controller in and may
 * schedule a delayed task.
 */
package inapp.nudge

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.dispatch.TaskRunnable
import app.inapp.data.DebugFlags
import app.inapp.view.WidgetViewFactory
import app.model.Size
import app.models.WidgetBuilderMeta
import inapp.ViewSizeHelper
import inapp.types.ControllerButtonType
import display.DisplayMode
import app.res.R

abstract class ResizeableNudgeBuilder(meta: WidgetBuilderMeta) : WidgetViewFactory(meta) {
    @JvmField
    var currentState: DisplayMode? = null
    /**
     * Optional controller callback. When it is null, both controller-update methods skip it,
     * including their log lines.
     */
    var controllerState: ((DisplayMode) -> Unit)? = null
    /**
     * Log prefix, also read by the animator listeners through the builder.
     */
    @JvmField
    val tag = "InApp_9.4.0_ResizeableNudgeBuilder"

    /** The display mode the nudge is in; read before it is set, it throws. */
    var currentDisplaySize: DisplayMode
        get() = currentState ?: throw UninitializedPropertyAccessException("lateinit property currentDisplaySize has not been initialized")
        set(value) {
            currentState = value
        }

    /** Called when the nudge switches display mode; subclasses react to the new mode. */
    open fun onDisplaySizeChange(displaySize: DisplayMode) {
        sdkInstance.sdkInstance.logger.log { "$tag onDisplaySizeChange() : display mode: $displaySize" }
    }

    /** Shows the controller overlay; with [animate] it hides itself again after a while. */
    fun updateControllerVisibility(controllerView: View, animate: Boolean) = showController(controllerView, animate)

    /**
     * Creates both controller buttons, adds them to controllerLayout and shows the one that
     * matches displayMode. FULLSCREEN shows only minimise and MINIMISED shows only maximise. Both
     * buttons use END|BOTTOM gravity, so they share one corner and one of them is always hidden.
     */
    fun addControllerButtons(
        primaryContainer: RelativeLayout,
        layout: FrameLayout,
        size: Size,
        displayMode: DisplayMode,
        controllerLayout: FrameLayout,
        mediaView: View
    ) {
        val sdkInstance = sdkInstance.sdkInstance
        sdkInstance.logger.log {
            "$tag addControllerButtons() : addControllerButtons"
        }

        val maximiseButton =
            createControllerButton(
                Gravity.END or Gravity.BOTTOM,
                R.drawable.tapi_ic_maximise
            )
        // The content description is the label of the payload's action for this button type, and
        // it is null when that action is missing.
        maximiseButton.contentDescription = this.sdkInstance.payload
            .labeledActions[ControllerButtonType.MAXIMIZE]?.label
        val minimiseButton =
            createControllerButton(
                Gravity.END or Gravity.BOTTOM,
                R.drawable.tapi_ic_minimize
            )
        minimiseButton.contentDescription = this.sdkInstance.payload
            .labeledActions[ControllerButtonType.MINIMIZE]?.label
        // Each click listener receives the clicked button first and the other button second, plus
        // an integer that is 0 here and 1 for minimise. All other arguments are the same for both.
        maximiseButton.setOnClickListener(
            DisplaySizeClickListener(
                this,
                primaryContainer,
                layout,
                size,
                mediaView,
                maximiseButton,
                minimiseButton,
                0
            )
        )
        controllerLayout.addView(maximiseButton)

        minimiseButton.setOnClickListener(
            DisplaySizeClickListener(
                this,
                primaryContainer,
                layout,
                size,
                mediaView,
                minimiseButton,
                maximiseButton,
                1
            )
        )
        controllerLayout.addView(minimiseButton)

        when (displayMode) {
            DisplayMode.FULLSCREEN -> {
                minimiseButton.visibility = View.VISIBLE
                maximiseButton.visibility = View.GONE
            }

            DisplayMode.MINIMISED -> {
                minimiseButton.visibility = View.GONE
                maximiseButton.visibility = View.VISIBLE
            }
        }
        sdkInstance.logger.log {
            "$tag addControllerButtons() : display mode: $displayMode"
        }
    }

    /**
     * Draws the drawable resource into a bitmap and wraps it in a clickable ImageView of 48 ×
     * densityScale px, with 8 × densityScale px padding and the given gravity. It throws
     * IllegalStateException when no bitmap can be made.
     */
    fun createControllerButton(alignment: Int, resourceId: Int): ImageView {
        val sdkInstance = sdkInstance
        val instance = sdkInstance.sdkInstance
        instance.logger.log { "$tag createControllerButton() : " }
        var imageBitmap: Bitmap? = null
        val context = sdkInstance.context
        try {
            instance.logger.log {
                "getControllerButton() Creating image from resource id: $resourceId"
            }
            // A null drawable, or any Throwable while drawing, leaves imageBitmap null. Errors are
            // only logged here and surface as the exception below.
            val drawable = ContextCompat.getDrawable(context, resourceId)
            if (drawable != null) {
                // The drawable is drawn at its intrinsic size, so the bitmap keeps the resource's
                // own resolution and the ImageView scales it.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                drawable.draw(Canvas(bitmap))
                instance.logger.log {
                    "getControllerButton() Created image from resource id: $resourceId"
                }
                imageBitmap = bitmap
            }
        } catch (e: Throwable) {
            instance.logger.log(1, e) { "getControllerButton() : " }
        }
        if (imageBitmap == null) {
            throw IllegalStateException(
                "getControllerButton() : Couldn't create controller button, imageBitmap is null."
            )
        } else {
            val imageView = ImageView(context)
            val densityScale = sdkInstance.densityScale
            // Example: densityScale 2.75 gives a 132 px button with 22 px padding; toInt truncates
            // any fraction.
            val buttonSize = (48 * densityScale).toInt()
            imageView.setImageBitmap(imageBitmap)
            val layoutParams = FrameLayout.LayoutParams(buttonSize, buttonSize)
            layoutParams.gravity = alignment
            val padding = (8 * densityScale).toInt()
            imageView.setPadding(padding, padding, padding, padding)
            imageView.layoutParams = layoutParams
            imageView.isClickable = true
            instance.logger.log { "$tag createControllerButton() : " }
            return imageView
        }
    }

    /**
     * Builds two 0-to-1 animators in one set but does not start it. One animator resizes the
     * container chain through ResizeUpdateListener; the other updates the media view through
     * AnimatedDimensionUpdateListener.
     */
    fun createResizeAnimator(
        primaryContainerLayout: RelativeLayout,
        layout: FrameLayout,
        size: Size,
        displayMode: DisplayMode,
        mediaView: View
    ): AnimatorSet {
        // create animator
        val sdkInstance = sdkInstance.sdkInstance
        sdkInstance.logger.log {
            "$tag createResizeAnimator() : display mode: $displayMode"
        }
        val container = this.sdkInstance.payload.container
        // The start size comes from the container's current layout params. WRAP_CONTENT is a
        // negative constant, so that height is replaced by the measured height from ViewSizeHelper
        // before interpolation.
        val startSize = Size(
            primaryContainerLayout.layoutParams.width,
            primaryContainerLayout.layoutParams.height
        )
        if (startSize.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            startSize.height = ViewSizeHelper.getSize(primaryContainerLayout).height
        }
        sdkInstance.logger.log {
            "$tag createResizeAnimator() : start size: $startSize"
        }
        val viewCreationMeta = this.sdkInstance.viewCreationMeta
        val dimensions = container.dimensions
        val minimisedSize =
            DebugFlags.resolveSize(
                viewCreationMeta,
                dimensions
            )
        // The height is rescaled to keep size's aspect ratio at the resolved width. Example: size
        // 1600 × 900 and width 800 give 900 × 800 / 1600 = 450. size.width must be non-zero.
        minimisedSize.height = size.height * minimisedSize.width / size.width
        sdkInstance.logger.log {
            "$tag createResizeAnimator() : minimised size: $minimisedSize"
        }
        val deviceDimensions = viewCreationMeta.deviceDimensions
        val deviceSize =
            DebugFlags.resolveDeviceSize(
                deviceDimensions,
                dimensions
            )
        sdkInstance.logger.log {
            "$tag createResizeAnimator() : device size: $deviceSize"
        }
        // The device size gets the same aspect-ratio rescaling as the minimised size.
        deviceSize.height = size.height * deviceSize.width / size.width

        // The target mode chooses the resolver: FULLSCREEN ends at resolveSize and MINIMISED at
        // resolveDeviceSize. endSize comes from a new resolver call, not from the rescaled sizes
        // above.
        val endSize = when (displayMode) {
            DisplayMode.FULLSCREEN ->
                DebugFlags.resolveSize(
                    viewCreationMeta,
                    dimensions
                )

            DisplayMode.MINIMISED -> {
                DebugFlags.resolveDeviceSize(
                    deviceDimensions,
                    dimensions
                )
            }
        }
        sdkInstance.logger.log {
            "$tag createResizeAnimator() : end size: $endSize"
        }
        val sizeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        sizeAnimator.addUpdateListener(
            ResizeUpdateListener(
                this,
                primaryContainerLayout,
                layout,
                startSize,
                endSize,
                displayMode
            )
        )
        // The second animator passes deviceSize and minimisedSize to the media-view listener.
        val dimensionUpdateAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        dimensionUpdateAnimator.addUpdateListener(
            AnimatedDimensionUpdateListener(
                displayMode,
                this,
                mediaView,
                deviceSize,
                minimisedSize
            )
        )
        sdkInstance.logger.log {
            "$tag createResizeAnimator() : animator set created"
        }
        // The set's duration and interpolator apply to both child animators, so they stay in step
        // over 300 ms with ease-in-out.
        return AnimatorSet().apply {
            playTogether(sizeAnimator, dimensionUpdateAnimator)
            interpolator = AccelerateDecelerateInterpolator()
            setDuration(300L)
        }
    }

    /**
     * true shows btn1 and hides btn2; false does the reverse.
     */
    fun toggleIconVisibility(variable: Boolean, btn1: ImageView, btn2: ImageView) {
        sdkInstance.sdkInstance.logger.log {
            "$tag toggleIconVisibility() : $variable"
        }
        if (variable) {
            btn1.visibility = View.VISIBLE
            btn2.visibility = View.GONE
        } else {
            btn1.visibility = View.GONE
            btn2.visibility = View.VISIBLE
        }
    }

    open fun hideControllerOnMinimise(displayMode: DisplayMode) {
        // Runs at the end of a resize, so subclasses (the GIF nudge) can react to the new mode.
        onDisplaySizeChange(displayMode)
        // The callback runs only for MINIMISED. For any other mode the method does only
        // onDisplaySizeChange, plus this log line when a callback is set.
        controllerState?.let {
            val builder = this
            builder.sdkInstance.sdkInstance.logger.log {
                "${builder.tag} hideControllerOnMinimise() : display mode: $displayMode"
            }
            if (displayMode == DisplayMode.MINIMISED) {
                it(displayMode)
            }
        }
    }

    open fun updateControllerVisibility(displayMode: DisplayMode) {
        // Without a callback this method does nothing.
        controllerState?.let {
            val builder = this
            builder.sdkInstance.sdkInstance.logger.log {
                "${builder.tag} updateControllerVisibility() : display mode: $displayMode"
            }
            // The callback shows its view for any mode but MINIMISED, so it gets the other mode.
            it(if (displayMode == DisplayMode.MINIMISED) DisplayMode.FULLSCREEN else DisplayMode.MINIMISED)
        }
    }

    // The click listener shows a nudge's controls in their frame through this name.
    fun showIn(controllerView: FrameLayout, animate: Boolean) = showController(controllerView, animate)

    /**
     * Returning early when the view is already visible stops the fade-in from restarting and
     * avoids posting a second delayed task.
     */
    fun showController(controllerView: View, animate: Boolean) {
        val sdkInstance = sdkInstance.sdkInstance
        sdkInstance.logger.log { "${tag}_showController() : Controller visibility check" }
        if (controllerView.visibility == View.VISIBLE) {
            return
        }
        val context = this.sdkInstance.context
        val fadeInAnim = AnimationUtils.loadAnimation(
            context,
            R.anim.tapi_anim_fade_in
        )
        // fillAfter keeps the fade's end state after the animation finishes.
        fadeInAnim.duration = 300L
        fadeInAnim.fillAfter = true
        controllerView.animation = fadeInAnim
        controllerView.visibility = View.VISIBLE
        // The delayed TaskRunnable is posted only when animate is true and
        // com.bumptech.glide.c_2.G(context) returns false. If posting fails, the error is logged
        // and the controller stays visible.
        if (animate && !com.bumptech.glide.c_2.G(context)) {
            try {
                controllerView.postDelayed(
                    TaskRunnable(
                        26,
                        controllerView,
                        this
                    ), 1500L
                )
            } catch (e: Throwable) {
                sdkInstance.logger.log(1, e) { "$tag showController() : " }
            }
        }
        sdkInstance.logger.log { "$tag showController() : completed" }
    }

    /**
     * Interpolates linearly between startSize and endSize at the given fraction and applies the
     * result, centred, to the view. The view must hold FrameLayout params, or the cast throws.
     */
    fun applyResizeFrame(
        view: View,
        startSize: Size,
        endSize: Size,
        fraction: Float
    ) {
        // Example: width 400 to 800 at fraction 0.25 gives 400 + 0.25 × 400 = 500.
        val dw = startSize.width + fraction * (endSize.width - startSize.width)
        val dh = startSize.height + fraction * (endSize.height - startSize.height)
        sdkInstance.sdkInstance.logger.log {
            "$tag applyResizeFrame() : width: ${dw.toInt()}, height: ${dh.toInt()}"
        }
        (view.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.CENTER
            width = dw.toInt()
            height = dh.toInt()
            // Setting the params back makes the view request a new layout.
            view.layoutParams = this
        }
    }
}
