/*
 * Top-level Kotlin functions that pass each call unchanged to a helper in inapp.utils, sometimes
 * as an extension call on their first argument. They keep no state and add no checks of their own.
 */
package styling

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.inapp.layout.LayoutConfig
import app.model.SdkInstance
import app.model.Size
import inapp.model.enums.ContainerType
import inapp.model.enums.ViewAlignment
import inapp.model.style.Border
import inapp.model.style.Color
import inapp.model.style.WidgetStyle
import inapp.utils.applyBorder
import inapp.utils.applyOrientation
import inapp.utils.gravityOf

/**
 * The native view engine's names for the in-app styling helpers of inapp.utils.
 */
fun applyBackground(view: View, drawable: Drawable) = inapp.utils.applyBackground(view, drawable)

fun applyBorder(border: Border, gradientDrawable: GradientDrawable, density: Float) =
    border.applyBorder(gradientDrawable, density)

/**
 * Despite its name, this forwards to applyOrientation with the parent's orientation and the widget
 * style.
 */
fun applyLayoutGravity(layoutParams: LinearLayout.LayoutParams, parentOrientation: ContainerType, style: WidgetStyle) =
    layoutParams.applyOrientation(parentOrientation, style)

fun applyPosition(sdkInstance: SdkInstance, layoutParams: FrameLayout.LayoutParams, position: LayoutConfig) =
    inapp.utils.applyNudgePosition(sdkInstance, layoutParams, position)

fun cropBitmap(bitmap: Bitmap, size: Size): Bitmap = inapp.utils.cropBitmap(bitmap, size)

/**
 * An extension on Color that returns the int colorOf gives for it.
 */
fun Color.parseColor(): Int = inapp.utils.colorOf(this)

/**
 * The alignment may be null: gravityOf is called on the nullable value, and the result may be null
 * too.
 */
fun toGravity(alignment: ViewAlignment?): Int? = alignment.gravityOf()
