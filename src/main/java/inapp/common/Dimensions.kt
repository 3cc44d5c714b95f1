package inapp.common

import android.view.ViewGroup
import app.model.Size
import app.models.InAppContainer
import app.models.Spacing
import app.models.ViewCreationMeta
import inapp.model.style.Margin
import inapp.model.style.Padding
import inapp.model.style.WidgetStyle

/**
 * The in-app size helpers: styles give sizes and spacing in percent of the screen, these turn them into pixels.
 *
 * [percent] of [total] pixels, truncated; e.g. 25 % of 1080 gives 270.
 */
fun toPixels(total: Int, percent: Double): Int = (percent * total / 100).toInt()

/**
 * The size a style asks for on a screen (or in a parent) of [dimensions]: the width is a percent
 * of its width; the height a percent of its height, or wrap-content when the style gives none.
 */
fun getViewDimensions(dimensions: Size, style: WidgetStyle): Size {
    // The width is always a percent; 0 % gives 0 px.
    val width = toPixels(dimensions.width, style.width)
    // A height of 0 or less means wrap-content (-2), not a pixel size.
    val height = if (style.height <= 0.0) {
        ViewGroup.LayoutParams.WRAP_CONTENT
    } else {
        toPixels(dimensions.height, style.height)
    }
    return Size(width, height)
}

/** A fullscreen nudge takes the whole screen width and the height between the system bars. */
fun getFullscreenDimensions(viewCreationMeta: ViewCreationMeta, style: WidgetStyle): Size {
    val device = viewCreationMeta.deviceDimensions
    // For example, 2400 px high with a 80 px status bar and a 120 px navigation bar leaves 2200
    // px.
    return Size(
        device.width,
        device.height - viewCreationMeta.statusBarHeight - viewCreationMeta.navigationBarHeight
    )
}

/** Side margins are a percent of the screen width, top and bottom a percent of its height. */
fun transformMargin(dimensions: Size, margin: Margin): Spacing = Spacing(
    toPixels(dimensions.width, margin.left),
    toPixels(dimensions.width, margin.right),
    toPixels(dimensions.height, margin.top),
    toPixels(dimensions.height, margin.bottom)
)

/** Side padding is a percent of the screen width, top and bottom a percent of its height. */
fun transformPadding(padding: Padding, dimensions: Size): Spacing = Spacing(
    toPixels(dimensions.width, padding.left),
    toPixels(dimensions.width, padding.right),
    toPixels(dimensions.height, padding.top),
    toPixels(dimensions.height, padding.bottom)
)

/**
 * The space excluded for a container's children: [parentDimension] plus the border the container
 * draws on both sides when it has a background.
 */
fun getChildDimensions(container: InAppContainer, parentDimension: Size, density: Float): Size {
    val style = container.containerStyle
    val border = style.border
    // The border counts only with a background; dp times density, truncated: 2 × 2.75 gives 5.
    val borderWidth = if (style.background != null && border != null) (border.width * density).toInt() else 0
    // Both sides are counted: 1000 px with a 5 px border gives 1010.
    return Size(
        parentDimension.width + 2 * borderWidth,
        parentDimension.height + 2 * borderWidth
    )
}
