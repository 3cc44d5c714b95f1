/*
 * Creates a rating bar view for an in-app widget, using a plain star bar for RATING widgets and a
 * custom icon bar for any other type. buildView reads the style from the widget's component and
 * casts it to the style class of the chosen bar. It takes the width from the device dimensions and
 * the height from the style's real height times the density scale. Both branches then share one
 * tail: the bar is made editable, given LinearLayout params oriented to the parent container,
 * given margins, and painted with a drawable that carries only the style's border.
 */
package inapp.widgets

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.model.Size
import com.moengage.inapp.internal.widgets.ratingbar.BaseRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoERatingBar
import inapp.common.getViewDimensions
import inapp.common.transformMargin
import inapp.core.BaseWidget
import app.models.InAppWidget
import app.models.WidgetBuilderMeta
import inapp.model.components.CustomRatingComponent
import inapp.model.enums.ContainerType
import inapp.model.enums.RatingIcon
import inapp.model.enums.WidgetType
import inapp.model.style.BaseRatingStyle
import inapp.model.style.CustomRatingStyle
import inapp.model.style.RatingStyle
import inapp.utils.applyBackground
import inapp.utils.applyBorder
import inapp.utils.applyOrientation
import inapp.utils.colorOf

/**
 * Builds configurable rating widgets (moe/custom rating bar) renderable within the InApp container.
 *
 * Delegates to [BaseWidget] for shared context and density values. The returned view is already
 * styled and sized; the custom rating bar also gets a rating change listener.
 */
class RatingWidget(meta: WidgetBuilderMeta, type: WidgetType, inAppView: RelativeLayout) :
    BaseWidget(meta) {
    /**
     * Picks the branch in buildView: only WidgetType.RATING gets the plain bar, and every other
     * value takes the custom-icon path.
     */
    val type = type

    val inAppView = inAppView

    @JvmField
    val tag = "InApp_9.4.0_RatingWidget"

    override fun buildView(
        widget: InAppWidget,
        parentOrientation: ContainerType,
        allocatedSpace: Size
    ): View {
        val sdkInstance = meta.sdkInstance
        sdkInstance.logger.log { "$tag: createRatingWidget(): Will create rating widget $widget" }
        val component = widget.component
        val context = meta.context
        val densityScale = meta.densityScale
        val viewCreationMeta = meta.viewCreationMeta
        val style = component.style
        val ratingBar: BaseRatingBar
        val ratingProps: BaseRatingStyle
        val fitDimen: Size

        if (type == WidgetType.RATING) {
            val moeRatingBar = MoERatingBar(context)
            ratingBar = moeRatingBar
            // The cast throws if a RATING widget carries any style other than RatingStyle, so the
            // payload must pair the two.
            val ratingStyle = style as RatingStyle
            ratingProps = ratingStyle
            ratingBar.setNumStars(ratingProps.numberOfStars)

            // With half steps a 5-star bar can hold 0, 0.5, 1 and so on up to 5; without them it
            // holds only whole values.
            if (ratingStyle.isHalfStepAllowed) {
                ratingBar.setStepSize(0.5f)
            } else {
                ratingBar.setStepSize(1.0f)
            }

            moeRatingBar.setColor(colorOf(ratingStyle.color))
            // The height is truncated to whole pixels: a real height of 20 at density 2.625 gives
            // 52.5, stored as 52.
            fitDimen = Size(
                getViewDimensions(viewCreationMeta.deviceDimens, ratingProps).width,
                (ratingProps.realHeight * densityScale).toInt()
            )
        } else {
            val customRatingBar = MoECustomRatingBar(context, RatingIcon.STAR)
            // The custom path needs a CustomRatingStyle here and a CustomRatingComponent below,
            // and either cast fails otherwise. Its step size is fixed to whole icons.
            ratingProps = style as CustomRatingStyle
            customRatingBar.setNumStars(ratingProps.numberOfStars)
            customRatingBar.setStepSize(1.0f)
            customRatingBar.setRatingIcons((component as CustomRatingComponent).ratingIcons)
            fitDimen = Size(
                getViewDimensions(viewCreationMeta.deviceDimens, ratingProps).width,
                (ratingProps.realHeight * densityScale).toInt()
            )
            sdkInstance.logger.log { "$tag: createRatingWidget(): Setting rating change listener" }
            // The listener only logs the new rating; it does not store it or pass it on.
            customRatingBar.setOnRatingBarChangeListener(
                MoECustomRatingBar.OnRatingBarChangeListener { _, rating, _ ->
                    meta.sdkInstance.logger.log {
                        "$tag: onRatingChanged(): Custom Rating is $rating for $widget"
                    }
                }
            )
            sdkInstance.logger.log { "$tag: createRatingWidget(): Rating change listener set" }
            ratingBar = customRatingBar
        }

        ratingBar.setIsIndicator(false)

        // For non-intrusive templates the allocated width is taken off the fitted width, so 600 px
        // minus 200 px leaves 400 px. Other templates keep the full fitted width.
        if (meta.payload.templateType == "NON_INTRUSIVE") {
            fitDimen.width -= allocatedSpace.width
        }

        sdkInstance.logger.log { "$tag: createRatingWidget(): Rating bar dimensions -> $fitDimen" }

        val layoutParams = LinearLayout.LayoutParams(fitDimen.width, fitDimen.height)

        layoutParams.applyOrientation(parentOrientation, ratingProps)

        val margins = transformMargin(viewCreationMeta.deviceDimens, ratingProps.margin)

        layoutParams.setMargins(margins.left, margins.top, margins.right, margins.bottom)

        ratingBar.layoutParams = layoutParams

        // No fill color is set on this drawable, so it shows nothing unless the style has a
        // border.
        val background = GradientDrawable()

        ratingProps.border?.applyBorder(background, densityScale)
        applyBackground(ratingBar, background)

        sdkInstance.logger.log { "$tag: createRatingWidget(): Returning $type View for $widget" }

        return ratingBar
    }

}
