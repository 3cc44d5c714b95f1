package inapp.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.inapp.layout.LayoutConfig
import app.model.SdkInstance
import app.model.Size
import inapp.model.enums.ContainerType
import inapp.model.enums.ViewAlignment
import inapp.model.style.Border
import inapp.model.style.ButtonStyle
import inapp.model.style.Color
import inapp.model.style.ContainerStyle
import inapp.model.style.ImageStyle
import inapp.model.style.TextStyle
import inapp.model.style.WidgetStyle

/**
 * The in-app styling helpers: colours, borders, backgrounds, gravity, nudge position and bitmap sizing for native in-app views.
 *
 * The Android colour of a style colour; alpha 0..1 becomes 0..255.
 */
fun colorOf(color: Color): Int =
    android.graphics.Color.argb((color.alpha * 255.0f).toInt(), color.red, color.green, color.blue)

/** The font colour of a text or button style; black when the style gives none. */
fun getTextColor(sdkInstance: SdkInstance, style: WidgetStyle): Int {
    // Only text and button styles carry a font; every other style falls back to black.
    val color = when (style) {
        is TextStyle -> style.font?.color
        is ButtonStyle -> style.font?.color
        else -> null
    }
    if (color == null) {
        sdkInstance.logger.log { "InApp_9.4.0_ViewStyling getTextColor() : no font colour in $style, using black" }
        return android.graphics.Color.BLACK
    }
    return colorOf(color)
}

/** Draws this border on [drawable]: stroke width and corner radius are dp, scaled by [density]. */
fun Border.applyBorder(drawable: GradientDrawable, density: Float) {
    // A zero radius leaves the drawable's own corners; 2dp at density 3 gives a 6px radius.
    if (radius != 0.0) {
        drawable.cornerRadius = (radius * density).toFloat()
    }
    if (width != 0.0) {
        // toInt truncates, so 0.5dp at density 1.5 gives a 0px stroke; a border with no colour
        // draws a transparent stroke.
        drawable.setStroke((width * density).toInt(), color?.let { colorOf(it) } ?: android.graphics.Color.TRANSPARENT)
    }
}

fun applyBackground(view: View, drawable: Drawable) {
    view.background = drawable
}

/** The gravity of an alignment, or null when it sets none. */
fun ViewAlignment?.gravityOf(): Int? = when (this) {
    ViewAlignment.LEFT -> Gravity.LEFT
    ViewAlignment.RIGHT -> Gravity.RIGHT
    ViewAlignment.CENTER -> Gravity.CENTER
    ViewAlignment.TOP -> Gravity.TOP
    ViewAlignment.BOTTOM -> Gravity.BOTTOM
    ViewAlignment.START -> Gravity.START
    ViewAlignment.END -> Gravity.END
    else -> null
}

/**
 * Places a widget in its parent LinearLayout: the style's alignment when it has one, otherwise
 * centred across the parent's direction (horizontally in a vertical parent and vice versa).
 */
fun LinearLayout.LayoutParams.applyOrientation(parentOrientation: ContainerType, style: WidgetStyle) {
    val alignment = when (style) {
        is ImageStyle -> style.alignment
        is ContainerStyle -> style.viewAlignment
        else -> null
    }
    // An explicit alignment wins over the centring default; styles other than image or container
    // always take the default.
    gravity = alignment.gravityOf() ?: if (parentOrientation == ContainerType.VERTICAL) {
        Gravity.CENTER_HORIZONTAL
    } else {
        Gravity.CENTER_VERTICAL
    }
}

/** The frame gravity of a nudge at [position]; an unsupported position leaves it unchanged. */
fun applyNudgePosition(sdkInstance: SdkInstance, layoutParams: FrameLayout.LayoutParams, position: LayoutConfig) {
    // This when is exhaustive over LayoutConfig, so a new constant will not compile until it is
    // mapped here.
    val gravity = when (position) {
        LayoutConfig.TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
        LayoutConfig.BOTTOM -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        LayoutConfig.CENTER -> Gravity.CENTER
        LayoutConfig.CENTER_LEFT -> Gravity.CENTER_VERTICAL or Gravity.LEFT
        LayoutConfig.CENTER_RIGHT -> Gravity.CENTER_VERTICAL or Gravity.RIGHT
        LayoutConfig.BOTTOM_LEFT -> Gravity.BOTTOM or Gravity.LEFT
        LayoutConfig.BOTTOM_RIGHT -> Gravity.BOTTOM or Gravity.RIGHT
        LayoutConfig.TOP_LEFT -> Gravity.TOP or Gravity.LEFT
        LayoutConfig.TOP_RIGHT -> Gravity.TOP or Gravity.RIGHT
        // ANY gives null, so the gravity already on the params is kept.
        LayoutConfig.ANY -> null
    }
    sdkInstance.logger.log { "InApp_9.4.0_ViewStyling applyNudgePosition() : position: $position, gravity: $gravity" }
    if (gravity != null) {
        layoutParams.gravity = gravity
    }
}

/** Scales [bitmap] to [size]. */
fun scaleBitmap(bitmap: Bitmap, size: Size): Bitmap =
    Bitmap.createScaledBitmap(bitmap, size.width, size.height, true)

/**
 * Fits [bitmap] to the width of [size] keeping its aspect ratio, then cuts it to the height of
 * [size] from the top when it is taller.
 */
fun cropBitmap(bitmap: Bitmap, size: Size): Bitmap {
    // A zero or negative width gives the bitmap back unscaled, which also avoids dividing by zero.
    if (size.width <= 0 || bitmap.width <= 0) return bitmap
    // Integer arithmetic: 400x300 fitted to width 200 gives height 150.
    val scaledHeight = bitmap.height * size.width / bitmap.width
    // A 3x1 bitmap fitted to width 2 gives height 0, raised to 1 because createScaledBitmap
    // rejects a zero height.
    val scaled = Bitmap.createScaledBitmap(bitmap, size.width, maxOf(scaledHeight, 1), true)
    // A height of 0 or less means no crop.
    if (size.height <= 0 || scaled.height <= size.height) return scaled
    // Keeps the top rows: 200x150 cut to height 100 drops the bottom 50.
    return Bitmap.createBitmap(scaled, 0, 0, scaled.width, size.height)
}
