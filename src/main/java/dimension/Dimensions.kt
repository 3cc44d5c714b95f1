/*
 * Each function forwards straight to the matching helper in inapp.common with its arguments in the
 * same order, so the engine's names and the inapp.common names give identical results.
 */
package dimension

import app.model.Size
import app.models.InAppContainer
import app.models.Spacing
import app.models.ViewCreationMeta
import inapp.model.style.Margin
import inapp.model.style.Padding
import inapp.model.style.WidgetStyle

/**
 * The native view engine's names for the in-app size helpers of inapp.common.
 */
fun toPixels(total: Int, percent: Double): Int = inapp.common.toPixels(total, percent)

fun resolveStyleSize(displayMetrics: Size, containerStyle: WidgetStyle): Size =
    inapp.common.getViewDimensions(displayMetrics, containerStyle)

fun resolveDisplaySize(viewCreationMeta: ViewCreationMeta, containerStyle: WidgetStyle): Size =
    inapp.common.getFullscreenDimensions(viewCreationMeta, containerStyle)

/**
 * Margin takes the size first and padding takes it second, as transformMargin and transformPadding
 * expect. A call site moved from one to the other needs its arguments reordered.
 */
fun resolveMargin(dimensions: Size, margin: Margin): Spacing = inapp.common.transformMargin(dimensions, margin)

fun resolvePadding(padding: Padding, dimensions: Size): Spacing = inapp.common.transformPadding(padding, dimensions)

fun resolveChildSize(container: InAppContainer, parentDimension: Size, density: Float): Size =
    inapp.common.getChildDimensions(container, parentDimension, density)
