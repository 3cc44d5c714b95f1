/*
 * Creates a styled TextView for a text or button widget from its TextStyle. buildView sets the
 * content, font size, color and an optional bundled font. It sizes the view from the device
 * dimensions minus the allocated width, and the height always wraps the content. Padding, margins,
 * background color and border, gravity, visibility and the line limit are applied next. Last, the
 * view goes to the supplied callback when the style has actions.
 */
package inapp.widgets

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.model.Size
import inapp.common.getViewDimensions
import inapp.common.transformMargin
import inapp.common.transformPadding
import inapp.core.BaseWidget
import app.models.InAppWidget
import app.models.WidgetBuilderMeta
import inapp.model.enums.ContainerType
import inapp.model.enums.VisibilityType
import inapp.model.enums.WidgetType
import inapp.model.style.TextStyle
import inapp.utils.applyBackground
import inapp.utils.applyBorder
import inapp.utils.applyOrientation
import inapp.utils.colorOf
import inapp.utils.getTextColor
import inapp.utils.gravityOf

/**
 * Builds a native [TextView] for the given widget node described by [InAppWidget].
 *
 * Uses [BaseWidget] to source context, SDK instance, and density. The returned view already
 * has layout params applied based on [ContainerType], margins and gravity, and is handed to
 * the listener when the style carries actions.
 */
class TextWidget(meta: WidgetBuilderMeta, supplier: (View) -> Unit, widgetType: Int) :
    BaseWidget(meta) {
    /**
     * Called with the built view only when the style defines actions.
     */
    val listener = supplier

    /** The same listener, under the name the button builder uses to register focusable views. */
    val viewListener = supplier

    /**
     * A widgetType of 1 selects the text tag; any other value is logged as a button.
     */
    @JvmField
    val tag = if (widgetType == 1) "InApp_9.4.0_TextWidget" else "InApp_9.4.0_ButtonWidget"

    override fun buildView(
        widget: InAppWidget,
        parentOrientation: ContainerType,
        allocatedSpace: Size
    ): TextView {
        val sdkInstance = meta.sdkInstance
        sdkInstance.logger.log { "$tag: buildTextWidget() will create text view $widget" }
        val context = meta.context
        val textView = TextView(context)

        val component = widget.component

        textView.text = component.content
        textView.isAllCaps = false

        val style = component.style
        // Throws if the component's style is not a TextStyle.
        val textStyle = style as TextStyle

        val fontStyle = textStyle.font
        // This setter treats the value as scaled pixels.
        textView.textSize = fontStyle.size
        textView.setTextColor(getTextColor(sdkInstance, textStyle))
        // getIdentifier returns 0 when no font resource with that name exists, so the check below
        // keeps the default typeface in that case.
        val fontId = context.resources.getIdentifier(
            fontStyle.name,
            "font",
            context.packageName
        )

        if (fontId > 0) {
            val typeFace = ResourcesCompat.getFont(context, fontId)
            textView.typeface = typeFace
        }

        val viewCreationMeta = meta.viewCreationMeta
        val nodeProps = getViewDimensions(viewCreationMeta.deviceDimens, style)
        // The allocated width is subtracted for every template, so 720 px minus 120 px gives 600
        // px.
        nodeProps.width -= allocatedSpace.width

        sdkInstance.logger.log {
            "$tag: getTextWidget(): Height/width is" +
                    " ${nodeProps.width}/${nodeProps.height}"
        }

        sdkInstance.logger.log { "$tag: getTextWidget(): Max width for text view $allocatedSpace" }

        // Any height from the style is discarded, and the view grows with its text.
        nodeProps.height = ViewGroup.LayoutParams.WRAP_CONTENT

        val padding = transformPadding(textStyle.padding, viewCreationMeta.deviceDimens)

        sdkInstance.logger.log { "$tag: getTextWidget(): Text padding -> $padding px" }

        textView.setPadding(
            padding.left,
            padding.top,
            padding.right,
            padding.bottom
        )

        sdkInstance.logger.log { "$tag: getTextWidget(): Layout params -> $nodeProps" }

        val layoutParams = LinearLayout.LayoutParams(nodeProps.width, nodeProps.height)

        layoutParams.applyOrientation(parentOrientation, textStyle)

        val margins = transformMargin(viewCreationMeta.deviceDimens, textStyle.margin)

        layoutParams.setMargins(margins.left, margins.top, margins.right, margins.bottom)

        textView.layoutParams = layoutParams

        val background = GradientDrawable()

        // Without a background color the drawable stays unfilled, and only the border shows, if
        // there is one.
        val backgroundColor = textStyle.background
        backgroundColor?.color?.let {
            background.setColor(colorOf(it))
        }

        textStyle.border?.applyBorder(background, meta.densityScale)
        applyBackground(textView, background)
        val gravityValue = textStyle.textAlignment.gravityOf()

        // There are three cases. An explicit alignment is OR-ed onto CENTER. In non-intrusive
        // templates with no alignment, only FEEDBACK_TEXT is centered and other text keeps its
        // default gravity. In every other template the text is centered.
        if (gravityValue != null) {
            textView.gravity = Gravity.CENTER or gravityValue
        } else if (meta.payload.templateType == "NON_INTRUSIVE") {
            // Non-intrusive templates only center feedback text.
            if (widget.type == WidgetType.FEEDBACK_TEXT) {
                textView.gravity = Gravity.CENTER
            }
        } else {
            textView.gravity = Gravity.CENTER
        }

        // INVISIBLE, unlike GONE, keeps the view's space in the layout.
        textView.visibility =
            if (textStyle.visibility == VisibilityType.HIDDEN) View.INVISIBLE else View.VISIBLE
        val maxLines = textStyle.maxLines
        // A value of -1 means no limit. Any other value caps the line count and ends overflowing
        // text with an ellipsis.
        if (maxLines != -1) {
            textView.maxLines = maxLines
            textView.ellipsize = TextUtils.TruncateAt.END
        }

        if (textStyle.actions != null) {
            listener(textView)
        }

        sdkInstance.logger.log { "$tag: getTextWidget(): Returning TextView for $widget" }

        return textView
    }

}
