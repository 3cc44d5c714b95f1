/*
 * Each member forwards its arguments unchanged to one function or extension in inapp.utils and
 * returns its result. @JvmStatic lets Java callers call them as static methods on ClassChecker. No
 * state is kept, so calls may come in any order.
 */
package app.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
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
 * The widget builder's names for the in-app styling helpers of inapp.utils.
 */
object ClassChecker {
    @JvmStatic
    fun getTextColor(sdkInstance: SdkInstance, style: WidgetStyle): Int = inapp.utils.getTextColor(sdkInstance, style)

    /**
     * The parent's orientation and the style go to the applyOrientation extension on the given
     * params.
     */
    @JvmStatic
    fun setLayoutGravity(params: LinearLayout.LayoutParams, parentOrientation: ContainerType, style: WidgetStyle) =
        params.applyOrientation(parentOrientation, style)

    @JvmStatic
    fun parseColor(color: Color): Int = inapp.utils.colorOf(color)

    /**
     * The density is passed through unchanged.
     */
    @JvmStatic
    fun applyBorder(border: Border, drawable: GradientDrawable, density: Float) = border.applyBorder(drawable, density)

    @JvmStatic
    fun setBackground(view: View, drawable: Drawable) = inapp.utils.applyBackground(view, drawable)

    /**
     * A null alignment is not checked here but goes on to gravityOf, so the result may be null.
     */
    @JvmStatic
    fun toGravity(alignment: ViewAlignment?): Int? = alignment.gravityOf()

    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap, size: Size): Bitmap = inapp.utils.scaleBitmap(bitmap, size)
}
