/*
 * Builds one Android view for an in-app widget model and applies the settings that every widget
 * view shares. buildView picks a branch from the ordinal of the widget's kind. Text and rating
 * kinds go to TextWidget or RatingWidget, while buttons, images or GIFs, the close icon and video
 * are built inline. Sizes start from the device dimensions in the view creation meta, are run
 * through DebugFlags transforms, and have parentSize subtracted as an offset. After the branch,
 * the view gets an id and focus neighbours offset by 30000, focusability, a click handler or an
 * accessibility override, a focus listener, and screen-reader flags. Every step logs through the
 * logger of meta.sdkInstance.
 */
package app.inapp.view

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import app.accessibility.AccessibilityOverride
import app.dialog.ViewActionClickListener
import app.compat.ByteArrayWriteBuffer
import app.containers.InAppUtils
import app.inapp.data.DebugFlags
import app.logs.ContextLogMessage
import messages.PushUtils
import app.model.Size
import app.models.InAppWidget
import app.models.VideoMetadata
import app.models.WidgetBuilderMeta
import app.utils.ClassChecker
import video.PlaybackButtonsListener
import com.xiaomi.push.service.P_2
import errors.InAppPositionException
import inapp.AlignmentCallback
import inapp.FocusUtils
import inapp.MixedMessage
import inapp.ViewSizeHelper
import inapp.core.CoreErrorLogMessage
import inapp.core.CoreLogMessage
import inapp.exceptions.InAppDownloadException
import inapp.exceptions.VideoFetchException
import inapp.nativeview.ExceptionLogger
import inapp.nativeview.NativeClickListener
import inapp.nudge.DebugLogSupplier
import inapp.nudge.ImageNudgeBuilder
import inapp.nudge.ImageNudgeLogMessage
import inapp.nudge.MuteToggleListener
import inapp.nudge.PlaybackClickListener
import inapp.nudge.VideoCompletionListener
import inapp.nudge.VideoDimensionLogMessage
import inapp.nudge.VideoErrorListener
import inapp.nudge.VideoMetaLogMessage
import inapp.nudge.VideoNudgeBuilder
import inapp.nudge.VideoNudgeLogMessage
import inapp.nudge.VideoPreparedListener
import inapp.nudge.VideoUriLogMessage
import inapp.model.style.ButtonStyle
import inapp.model.style.ImageStyle
import inapp.model.enums.ContainerType
import inapp.types.ControllerButtonType
import display.DisplayMode
import inapp.model.enums.WidgetType
import inapp.widgets.IconWidgetLogMessage
import inapp.widgets.ImageWidgetBuilder
import inapp.widgets.ImageWidgetLogMessage
import inapp.widgets.ImageWidgetSizeMessage
import inapp.widgets.ImageWidgetSpacingMessage
import inapp.widgets.ImageWidgetStepMessage
import inapp.widgets.RatingWidget
import inapp.widgets.TextWidget
import inapp.widgets.TextWidgetLogMessage
import java.io.File
import app.res.R

/**
 * Holds one WidgetBuilderMeta and turns InAppWidget models into views through buildView. No field
 * is written during a build, so one factory can build any number of widgets in any order; the
 * class is open, so subclasses can extend it.
 */
open class WidgetViewFactory(val meta: WidgetBuilderMeta) {

    // The nudge builders and their listeners read the settings under these names.
    @JvmField
    val widgetBuilderMeta: WidgetBuilderMeta = meta

    /**
     * Returns meta itself, the same object as widgetBuilderMeta and creationMeta. Inside buildView
     * a local of this name shadows it and holds meta.sdkInstance instead.
     */
    val sdkInstance: WidgetBuilderMeta
        get() = meta

    /**
     * Also returns meta itself, so the three properties always point at the same object.
     */
    val creationMeta: WidgetBuilderMeta
        get() = meta

    /**
     * Returns the finished view for one widget, or throws if a needed resource, setting or
     * download is missing. parentSize is subtracted from computed widths, and for images also from
     * heights. viewLayout goes to the image builder and to the controller-button setup. inAppView
     * goes to the rating widgets and to the click and focus listeners. viewListener goes to
     * TextWidget.
     */
    fun buildView(
        widget: InAppWidget,
        parentOrientation: ContainerType,
        viewLayout: RelativeLayout,
        parentSize: Size,
        inAppView: RelativeLayout,
        viewListener: (View) -> Unit,
    ): View {
        // From here on, sdkInstance means meta.sdkInstance, the object whose logger every step
        // writes to, and not the property of the same name.
        val sdkInstance = meta.sdkInstance
        sdkInstance.logger.print(message = WidgetViewLogMessage(this, widget, 0))
        sdkInstance.logger.print(message = MixedMessage(28, this, parentSize))

        val widgetView: View

        val kind = widget.kind
        val text = widget.style.text
        val dimensions = widget.style.dimensions
        val labeledAction = widget.style.labeledAction
        // Scales dp values into pixels for the button borders and for the fixed close-icon sizes.
        val densityMultiplier = meta.densityScale
        val viewCreationMeta = meta.viewCreationMeta
        val context = meta.context
        val payload = meta.payload

        // Dispatch is on the enum's ordinal, so reordering the enum's constants changes which
        // branch a kind reaches. Ordinals 0 to 7 are handled; any other value throws.
        when (kind.ordinal) {
            // button
            0 -> {
                // This TextWidget never builds a view here. It serves as the subject of the log
                // messages, and its viewListener registers the button for focus further down.
                val containerWidget = TextWidget(meta, viewListener, 0)
                sdkInstance.logger.print(message = DebugLogSupplier(3, containerWidget, widget))
                val buttonView = Button(context)
                buttonView.text = text
                // Keeps the text exactly as given, because Button themes commonly upper-case their
                // label.
                buttonView.isAllCaps = false
                // A button whose style is not a ButtonStyle fails here with a ClassCastException.
                val style = dimensions as ButtonStyle
                sdkInstance.logger.print(message = DebugLogSupplier(4, containerWidget, style))
                val textDimensions = style.font
                buttonView.textSize = textDimensions.size
                val color = ClassChecker.getTextColor(
                    sdkInstance,
                    style
                )
                buttonView.setTextColor(color)
                val resources = context.resources
                // getIdentifier returns 0 when the package has no font resource of that name, so
                // the id > 0 check leaves the default typeface in place.
                val id = resources.getIdentifier(textDimensions.name, "font", context.packageName)
                if (id > 0) {
                    val font = ResourcesCompat.getFont(context, id)
                    buttonView.typeface = font
                }

                val deviceDimensions = viewCreationMeta.deviceDimensions
                // The result is mutable: its height may be raised and its width reduced below
                // before it feeds the layout params.
                val buttonDimensions = DebugFlags.transformViewDimension(deviceDimensions, dimensions)
                sdkInstance.logger.print(
                    message = TextWidgetLogMessage(
                        containerWidget,
                        buttonDimensions,
                        0
                    )
                )

                val padding = DebugFlags.transformPadding(style.padding, deviceDimensions)
                sdkInstance.logger.print(message = DebugLogSupplier(5, containerWidget, padding))
                buttonView.setPadding(padding.left, padding.top, padding.right, padding.bottom)

                // Measured after text, font size and padding are set, so the measured height
                // reflects all three.
                val measuredSize = ViewSizeHelper.getViewDimensions(buttonView)
                sdkInstance.logger.print(message = TextWidgetLogMessage(containerWidget, measuredSize, 1))

                // Converts the style's minimum height from dp to pixels. For example, 48 dp at a
                // display density of 2.0 gives 96 px.
                val heightPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    style.minHeight.toFloat(),
                    context.resources.displayMetrics
                ).toInt()
                sdkInstance.logger.print(message = ContextLogMessage(containerWidget, heightPx, 7))

                // The height is only ever raised, never lowered. With heightPx 96 and a measured
                // height of 80, the button becomes 96 px tall; with a measured height of 120, the
                // transformed height stays.
                if (heightPx > measuredSize.height) {
                    buttonDimensions.height = heightPx
                }

                // Adjusts the button width if it's in NON_INTRUSIVE mode.
                if (payload.templateType == "NON_INTRUSIVE") {
                    // Only the exact template type string triggers this. For example, a width of
                    // 1000 px with a parentSize width of 64 becomes 936.
                    buttonDimensions.width -= parentSize.width
                }
                sdkInstance.logger.print(message = TextWidgetLogMessage(containerWidget, buttonDimensions, 2))

                // When the primary container has a displaySize, the width becomes MATCH_PARENT,
                // which discards buttonDimensions.width, including the adjustment above. Only the
                // height is kept.
                val params = if (InAppUtils.getPrimaryContainerStyle(payload).displaySize != null) {
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        buttonDimensions.height
                    )
                } else {
                    LinearLayout.LayoutParams(
                        buttonDimensions.width,
                        buttonDimensions.height
                    )
                }
                ClassChecker.setLayoutGravity(params, parentOrientation, style)
                val margin = DebugFlags.transformMargin(deviceDimensions, style.margin)
                params.setMargins(margin.left, margin.top, margin.right, margin.bottom)
                buttonView.layoutParams = params

                sdkInstance.logger.print(message = ExceptionLogger(9))
                // A StateListDrawable picks the first state that matches, so the focused drawable
                // has to be added before the normal one.
                val stateDrawable = StateListDrawable()

                val focus = style.focusedStateStyle
                // The focused look is added only when the style defines one. Its color and border
                // come from the focus style, and each is applied only when present.
                if (focus != null) {
                    val state = intArrayOf(android.R.attr.state_focused)
                    val drawable = GradientDrawable()
                    val backgroundColor = focus.background?.color
                    if (backgroundColor != null) {
                        drawable.setColor(ClassChecker.parseColor(backgroundColor))
                    }
                    focus.border?.also { border ->
                        ClassChecker.applyBorder(border, drawable, densityMultiplier)
                    }

                    stateDrawable.addState(state, drawable)
                }

                val normal = style.background
                if (normal != null) {
                    // An empty state array matches every state, which makes this the fallback
                    // drawable. Because it is added after the focused entry, the focused look
                    // still wins while the view has focus.
                    val state = intArrayOf()
                    val drawable = GradientDrawable()
                    val backgroundColor = normal.color
                    if (backgroundColor != null) {
                        drawable.setColor(ClassChecker.parseColor(backgroundColor))
                    }
                    // The normal drawable takes its border from the button style itself, not from
                    // the background object.
                    style.border?.also { border ->
                        ClassChecker.applyBorder(border, drawable, densityMultiplier)
                    }
                    stateDrawable.addState(state, drawable)
                }

                sdkInstance.logger.print(message = ExceptionLogger(10))
                ClassChecker.setBackground(buttonView, stateDrawable)

                val gravity = ClassChecker.toGravity(style.textAlignment)
                // A mapped alignment is combined with CENTER. When toGravity returns null, the
                // text is just centered.
                buttonView.gravity = gravity?.or(Gravity.CENTER) ?: Gravity.CENTER
                // Only buttons that have a focused style are registered through the TextWidget's
                // viewListener.
                if (focus != null) {
                    containerWidget.viewListener.registerFocusableView(buttonView)
                }

                widgetView = buttonView
            }

            // Ordinals 1 and 7 build through the same TextWidget path, created with code 1.
            1, 7 -> {
                widgetView = TextWidget(meta, viewListener, 1)
                    .buildView(widget, parentOrientation, parentSize)
            }

            // image or gif
            2 -> {
                val builder = ImageWidgetBuilder(meta, viewLayout, 1)
                sdkInstance.logger.print(message = ImageWidgetLogMessage(builder, widget, 0))
                // Checked before any download, so a missing Glide library fails fast with
                // UnsupportedOperationException.
                if (!ViewSizeHelper.isGlideAvailable()) {
                    sdkInstance.logger.print(1, message = ImageWidgetStepMessage(builder, 3))
                    throw UnsupportedOperationException("Library support not found: Image and GIF require Glide library.")
                }

                // The widget's text holds the image source. A null text can never count as a GIF.
                val isGif = text != null && PushUtils.isGif(text)
                val containerStyle = InAppUtils.getPrimaryContainerStyle(payload)
                val imageLayoutSize = containerStyle.displaySize
                // A GIF is treated as full-screen media only when the primary container defines a
                // displaySize.
                val isFullScreenGif = isGif && (imageLayoutSize != null)

                val imageStyle = dimensions as ImageStyle
                sdkInstance.logger.print(message = ImageWidgetStepMessage(builder, 2))

                val deviceDimensions = viewCreationMeta.deviceDimensions
                // Three cases set the size cap. A full-screen GIF in FULLSCREEN mode uses the
                // fullscreen dimensions, a full-screen GIF in any other display mode uses the
                // container style's transform, and everything else uses the image style's
                // transform.
                val maxSize = if (isFullScreenGif) {
                    if (imageLayoutSize == DisplayMode.FULLSCREEN) {
                        DebugFlags.fullscreenDimensions(viewCreationMeta, containerStyle).also {
                            sdkInstance.logger.print(message = ImageWidgetSizeMessage(builder, it, 1))
                        }
                    } else {
                        DebugFlags.transformViewDimension(deviceDimensions, containerStyle)
                    }
                } else {
                    DebugFlags.transformViewDimension(deviceDimensions, imageStyle)
                }
                sdkInstance.logger.print(message = ImageWidgetSizeMessage(builder, maxSize, 2))

                // parentSize is subtracted from both axes. For example, a cap of 1080x1920 with
                // parentSize 40x0 gives 1040x1920. When a source is present, the height is
                // recomputed below.
                val imageSize = Size(maxSize.width - parentSize.width, maxSize.height - parentSize.height)

                val viewFile: File?
                val imageView = ImageView(context)
                val campaignId = payload.campaignId

                if (isGif) {
                    sdkInstance.logger.print(message = ImageWidgetStepMessage(builder, 0))
                    if (text == null) {
                        viewFile = null
                    } else {
                        // A null result or a file that does not exist throws
                        // InAppDownloadException, so no view is returned for a failed GIF.
                        val gifFile = P_2(context, sdkInstance).v(text, campaignId)
                        if (gifFile == null || gifFile.exists().not()) {
                            throw InAppDownloadException("Gif Download failure")
                        }
                        sdkInstance.logger.print(message = DebugLogSupplier(6, builder, imageStyle))
                        // Keeps the aspect ratio declared in the style rather than that of the
                        // file. For example, realHeight 400, realWidth 800 and width 600 give a
                        // height of 300.
                        imageSize.height =
                            (imageStyle.realHeight * imageSize.width.toDouble() / imageStyle.realWidth).toInt()
                        sdkInstance.logger.print(message = ImageWidgetSizeMessage(builder, imageSize, 0))

                        // FIT_XY stretches a full-screen GIF to the computed box, while FIT_CENTER
                        // keeps the aspect ratio for inline GIFs. Only the width and height of
                        // these params survive, because they are rebuilt below.
                        if (isFullScreenGif) {
                            val layoutParams = FrameLayout.LayoutParams(imageSize.width, imageSize.height).apply {
                                gravity = Gravity.CENTER
                            }
                            imageView.layoutParams = layoutParams
                            imageView.scaleType = ImageView.ScaleType.FIT_XY
                        } else {
                            val layoutParams = LinearLayout.LayoutParams(imageSize.width, imageSize.height)
                            imageView.layoutParams = layoutParams
                            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                        }

                        ViewSizeHelper.loadGif(
                            meta.sdkInstance,
                            context,
                            imageView,
                            gifFile,
                            imageStyle.border,
                            meta.densityScale
                        )
                        sdkInstance.logger.print(message = ImageWidgetStepMessage(builder, 1))
                        // The file is kept for ImageNudgeBuilder. Static images and GIFs with a
                        // null source leave viewFile null.
                        viewFile = gifFile
                    }
                } else {
                    sdkInstance.logger.print(message = ImageWidgetStepMessage(builder, 5))
                    if (text != null) {
                        // A null bitmap throws InAppDownloadException. With a null text, no bitmap
                        // is loaded and the view stays empty.
                        val bitmap = P_2(context, sdkInstance)
                            .w(context, text, campaignId)
                            ?: throw InAppDownloadException("Image download failure")

                        val imageDimensions = Size(bitmap.width, bitmap.height)
                        sdkInstance.logger.print(message = ImageWidgetSizeMessage(builder, imageDimensions, 3))
                        // Integer arithmetic that keeps the bitmap's own aspect ratio. For
                        // example, a 1000x500 bitmap at width 720 gives 500 * 720 / 1000 = 360.
                        imageSize.height = imageDimensions.height * imageSize.width / imageDimensions.width
                        sdkInstance.logger.print(message = ImageWidgetSizeMessage(builder, imageSize, 4))
                        val layoutParams = LinearLayout.LayoutParams(imageSize.width, imageSize.height)
                        imageView.layoutParams = layoutParams

                        // The bitmap is scaled to the final box before loading, so the loaded
                        // image matches the layout size.
                        val imageBitmap = ClassChecker.scaleBitmap(bitmap, imageSize)
                        val border = imageStyle.border
                        ViewSizeHelper.loadBitmap(
                            meta.densityScale,
                            context,
                            imageView,
                            meta.sdkInstance,
                            imageBitmap,
                            border,
                            false
                        )
                        sdkInstance.logger.print(message = ImageWidgetStepMessage(builder, 6))
                    }
                    viewFile = null
                }

                // Rebuilds the params as FrameLayout.LayoutParams that keep the current width and
                // height; any gravity or weight set earlier is dropped.
                val imageLayoutParams = imageView.layoutParams.run { FrameLayout.LayoutParams(width, height) }.apply {
                    if (isFullScreenGif) {
                        gravity = Gravity.CENTER
                    } else {
                        // An explicit alignment wins. Without one, only a vertical parent centers
                        // the image horizontally; other parents keep the default gravity.
                        val gravity = ClassChecker.toGravity(imageStyle.alignment)
                        if (gravity == null) {
                            if (ContainerType.VERTICAL == parentOrientation) {
                                this.gravity = Gravity.CENTER_HORIZONTAL
                            }
                        } else {
                            this.gravity = gravity
                        }
                    }

                    // Margins and padding are scaled against the device dimensions, in the same
                    // way as the button's.
                    val margin = DebugFlags.transformMargin(
                        deviceDimensions,
                        imageStyle.margin
                    )
                    sdkInstance.logger.print(message = ImageWidgetSpacingMessage(builder, margin, 0))
                    setMargins(margin.left, margin.top, margin.right, margin.bottom)
                }
                imageView.layoutParams = imageLayoutParams
                val padding = DebugFlags.transformPadding(
                    imageStyle.padding,
                    deviceDimensions
                )
                sdkInstance.logger.print(message = ImageWidgetSpacingMessage(builder, padding, 1))
                imageView.setPadding(padding.left, padding.top, padding.right, padding.bottom)
                // A widget with no labeled action gets a null content description.
                imageView.contentDescription = labeledAction?.label

                if (isFullScreenGif) {
                    sdkInstance.logger.print(message = ImageWidgetStepMessage(builder, 4))
                    // For full-screen GIFs, the image is wrapped with a FrameLayout and an overlay
                    // container for controller buttons. This wrapper, not the ImageView, becomes
                    // the widget view.
                    val gifNudge = ImageNudgeBuilder(meta, imageView, viewFile, imageStyle)
                    sdkInstance.logger.print(message = ImageNudgeLogMessage(gifNudge, 0))
                    val containerLayout = FrameLayout(context)
                    containerLayout.addView(imageView)
                    // displaySize is read again here, this time through
                    // payload.primaryContainer.style. If it is null there, InAppPositionException
                    // is thrown.
                    gifNudge.currentDisplaySize = payload.primaryContainer.style.displaySize
                        ?: throw InAppPositionException("'displaySize' is not defined for primary container.", 0)
                    // The media size is taken from the layout params just set, so it equals the
                    // computed imageSize.
                    val mediaSize = Size(imageView.layoutParams.width, imageView.layoutParams.height)
                    val displaySize = gifNudge.currentDisplaySize
                    sdkInstance.logger.print(message = ImageNudgeLogMessage(gifNudge, 2))
                    val controllerContainer = FrameLayout(context)
                    gifNudge.addControllerButtons(
                        viewLayout,
                        containerLayout,
                        mediaSize,
                        displaySize,
                        controllerContainer,
                        imageView
                    )
                    // The controller overlay fills the wrapper, is bottom-aligned and starts
                    // hidden. It is shown through the click listener and the visibility updates of
                    // the nudge.
                    controllerContainer.layoutParams =
                        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
                            gravity = Gravity.BOTTOM
                        }
                    controllerContainer.visibility = View.GONE
                    sdkInstance.logger.print(message = ImageNudgeLogMessage(gifNudge, 3))
                    // Added after the ImageView, so the FrameLayout draws the controls on top of
                    // the image.
                    containerLayout.addView(controllerContainer)
                    containerLayout.setOnClickListener(ViewActionClickListener(1, gifNudge, controllerContainer))
                    gifNudge.updateControllerVisibility(controllerContainer, true)
                    // Weight 0.9 lets a LinearLayout parent share space between this wrapper and
                    // its siblings by weight.
                    containerLayout.layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        ).apply {
                            weight = 0.9f
                        }
                    sdkInstance.logger.print(message = ImageNudgeLogMessage(gifNudge, 1))
                    widgetView = containerLayout
                } else {
                    sdkInstance.logger.print(message = ImageWidgetLogMessage(builder, widget, 1))
                    widgetView = imageView
                }
            }

            3 -> {
                // Ordinals 3 and 6 both go to RatingWidget, with RATING here and CUSTOM_RATING
                // below.
                widgetView = RatingWidget(meta, WidgetType.RATING, inAppView)
                    .buildView(widget, parentOrientation, parentSize)
            }

            // close icon
            4 -> {
                val builder = ImageWidgetBuilder(meta)
                sdkInstance.logger.print(message = IconWidgetLogMessage(builder, widget, 0))

                // A downloaded icon is used when text is set and the download returns a bitmap.
                // Otherwise the bundled close drawable is decoded.
                val downloadedBitmap = if (text != null) {
                    P_2(context, sdkInstance).w(context, text, payload.campaignId)
                } else {
                    null
                }
                // decodeResource can return null, so iconBitmap stays nullable and setImageBitmap
                // may receive null.
                val iconBitmap: Bitmap? = downloadedBitmap
                    ?: BitmapFactory.decodeResource(context.resources, R.drawable.ic_inapp_close_button)

                // Fixed dp sizes turned into pixels by truncation. At a density of 3.0, the
                // container is 144, the icon 72 and the padding 24.
                val containerSize = (48 * densityMultiplier).toInt()
                val iconSize = (24 * densityMultiplier).toInt()
                val iconView = ImageView(context)
                val scaledIconBitmap = iconBitmap?.let {
                    sdkInstance.logger.print(message = AlignmentCallback(builder, 13))
                    Bitmap.createScaledBitmap(it, iconSize, iconSize, true)
                }
                iconView.setImageBitmap(scaledIconBitmap)
                // A square touch target larger than the icon. The padding on each side keeps the
                // scaled icon inside it.
                val iconLayoutParams = RelativeLayout.LayoutParams(containerSize, containerSize)
                val padding = (8 * densityMultiplier).toInt()
                iconView.setPadding(padding, padding, padding, padding)

                iconView.layoutParams = iconLayoutParams
                iconView.isClickable = true
                iconView.contentDescription = labeledAction?.label
                sdkInstance.logger.print(message = IconWidgetLogMessage(builder, widget, 1))

                widgetView = iconView
            }

            // video
            5 -> {
                // In this branch, the builder is used only as the subject of a log message.
                val builder = ImageWidgetBuilder(meta, viewLayout, 2)
                sdkInstance.logger.print(message = AlignmentCallback(builder, 14))

                val videoNudge = VideoNudgeBuilder(meta, widget)
                sdkInstance.logger.print(message = VideoNudgeLogMessage(videoNudge, 0))

                val containerStyle = payload.primaryContainer.style
                // A video widget must have a displaySize on the primary container, or
                // InAppPositionException is thrown.
                videoNudge.currentDisplaySize = containerStyle.displaySize
                    ?: throw InAppPositionException("'displaySize' is not defined for primary container.", 0)
                val containerLayout = FrameLayout(context)

                val videoMeta = videoNudge.widgetMeta
                // A null URL becomes an empty string. It then fails the scheme check and ends in
                // VideoFetchException.
                val videoUrl = videoMeta.videoUrl ?: ""
                val campaignId = payload.campaignId
                val mediaHelper = videoNudge.mediaHelper
                val helperSdkInstance = mediaHelper.b
                helperSdkInstance.logger.print(message = CoreLogMessage(mediaHelper, campaignId, 4))
                // Only http and https URLs are passed on. Any throwable from B is logged through
                // the helper's logger and turned into null.
                val videoUri: Uri? = try {
                    if (videoUrl.startsWith("https://") || videoUrl.startsWith("http://")) {
                        mediaHelper.B(videoUrl, campaignId)
                    } else {
                        null
                    }
                } catch (throwable: Throwable) {
                    helperSdkInstance.logger.print(1, throwable, message = CoreErrorLogMessage(mediaHelper, 0))
                    null
                }
                // Every path that yields no URI ends here. The message shows the original,
                // possibly null, URL.
                if (videoUri == null) {
                    throw VideoFetchException("Error while fetching video from url: ${videoMeta.videoUrl}")
                }

                val videoView = videoNudge.videoView
                // The error listener is attached before the URI is set, so errors raised while the
                // source is loading reach it.
                videoView.setOnErrorListener(VideoErrorListener(videoNudge, viewLayout))
                sdkInstance.logger.print(message = VideoUriLogMessage(videoNudge, videoUri, 1))
                videoView.setVideoURI(videoUri)
                sdkInstance.logger.print(message = VideoUriLogMessage(videoNudge, videoUri, 0))

                val metaRetriever = MediaMetadataRetriever()
                // Any failure inside this block, including a missing width or height, is logged
                // and rethrown as one InAppPositionException. The finally block releases the
                // retriever on every path.
                val videoMetadata = try {
                    metaRetriever.setDataSource(context, videoUri)

                    val videoWidth = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                        ?: throw InAppPositionException("unable to parse video width", 0)
                    val videoHeight = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                        ?: throw InAppPositionException("unable to parse video height", 0)
                    // The audio flag is true only for the value "yes", in any case. A missing
                    // value counts as false.
                    val hasAudio =
                        metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)?.equals("yes", ignoreCase = true) ?: false
                    val metadata = VideoMetadata(
                        Size(Integer.parseInt(videoWidth), Integer.parseInt(videoHeight)),
                        hasAudio,
                    )
                    sdkInstance.logger.print(message = VideoMetaLogMessage(videoNudge, metadata, 0))
                    metadata
                } catch (throwable: Throwable) {
                    sdkInstance.logger.print(1, throwable, message = VideoNudgeLogMessage(videoNudge, 1))
                    throw InAppPositionException("unable to fetch video dimensions", 0)
                } finally {
                    metaRetriever.release()
                }
                val videoSize = videoMetadata.size

                // The view size starts as the container style transformed against the device
                // dimensions.
                val videoViewSize = DebugFlags.transformViewDimension(viewCreationMeta.deviceDimensions, containerStyle)
                sdkInstance.logger.print(message = VideoDimensionLogMessage(videoNudge, videoViewSize, 2))
                sdkInstance.logger.print(message = VideoMetaLogMessage(videoNudge, videoMetadata, 1))

                // FULLSCREEN takes its width from the fullscreen dimensions; other modes keep the
                // transformed width. Both derive the height from the source aspect ratio. For
                // example, a 1920x1080 video at width 1080 gives 1080 * 1080 / 1920 = 607 after
                // integer division.
                when (videoNudge.currentDisplaySize) {
                    DisplayMode.FULLSCREEN -> {
                        val fullScreenSize = DebugFlags.fullscreenDimensions(viewCreationMeta, containerStyle)
                        sdkInstance.logger.print(message = VideoDimensionLogMessage(videoNudge, fullScreenSize, 3))
                        videoViewSize.width = fullScreenSize.width
                        videoViewSize.height = videoSize.height * videoViewSize.width / videoSize.width
                    }

                    else -> {
                        sdkInstance.logger.print(message = VideoNudgeLogMessage(videoNudge, 9))
                        videoViewSize.height = videoSize.height * videoViewSize.width / videoSize.width
                    }
                }
                sdkInstance.logger.print(message = VideoDimensionLogMessage(videoNudge, videoViewSize, 4))

                // Subtracted after the height is computed, so the height still follows the full
                // width. For example, 1080 wide with parentSize width 40 becomes a 1040x607 box.
                videoViewSize.width -= parentSize.width

                videoView.layoutParams = FrameLayout.LayoutParams(videoViewSize.width, videoViewSize.height).apply {
                    gravity = Gravity.CENTER
                }
                containerLayout.addView(videoView)

                val displaySize = videoNudge.currentDisplaySize
                sdkInstance.logger.print(message = VideoNudgeLogMessage(videoNudge, 3))
                val controllerContainer = FrameLayout(context)

                // Play and pause share the center slot and both start hidden. Their labels come
                // from the action map and are null when no action exists.
                val playControllerButton = videoNudge.createControllerButton(
                    Gravity.CENTER,
                    R.drawable.ic_inapp_play
                ).apply {
                    setOnClickListener(PlaybackClickListener(videoNudge, 0))
                    visibility = View.GONE
                    contentDescription = videoMeta.actions[ControllerButtonType.PLAY]?.label
                    controllerContainer.addView(this)
                }

                val pauseControllerButton = videoNudge.createControllerButton(
                    Gravity.CENTER,
                    R.drawable.ic_inapp_pause
                ).apply {
                    contentDescription = videoMeta.actions[ControllerButtonType.PAUSE]?.label
                    setOnClickListener(PlaybackClickListener(videoNudge, 1))
                    visibility = View.GONE
                    controllerContainer.addView(this)
                }
                // The playback listener receives both center buttons, so it can switch them as
                // playback changes.
                videoView.setVideoPlaybackListener(
                    PlaybackButtonsListener(
                        videoNudge,
                        playControllerButton,
                        pauseControllerButton,
                        20
                    )
                )

                // Mute and unmute controls exist only for videos whose metadata reports audio.
                if (videoMetadata.hasAudio) {
                    val muteControllerButton = videoNudge.createControllerButton(
                        Gravity.BOTTOM or Gravity.START,
                        R.drawable.ic_inapp_mute
                    ).apply {
                        contentDescription = videoMeta.actions[ControllerButtonType.MUTE]?.label
                    }

                    val unMuteControllerButton = videoNudge.createControllerButton(
                        Gravity.BOTTOM or Gravity.START,
                        R.drawable.ic_inapp_unmute
                    ).apply {
                        contentDescription = videoMeta.actions[ControllerButtonType.UNMUTE]?.label
                    }

                    // Both listeners hold both buttons, so either click can swap which button
                    // shows. The final argument, 0 or 1, tells them apart.
                    muteControllerButton.setOnClickListener(
                        MuteToggleListener(
                            videoNudge,
                            muteControllerButton,
                            unMuteControllerButton,
                            0
                        )
                    )
                    unMuteControllerButton.setOnClickListener(
                        MuteToggleListener(
                            videoNudge,
                            muteControllerButton,
                            unMuteControllerButton,
                            1
                        )
                    )

                    controllerContainer.addView(muteControllerButton)
                    controllerContainer.addView(unMuteControllerButton)
                    // Sets the starting visibility of the mute and unmute pair, with true as the
                    // flag.
                    videoNudge.toggleIconVisibility(
                        true,
                        muteControllerButton,
                        unMuteControllerButton
                    )
                }

                // The video passes its source pixel size here, whereas the GIF path passes its
                // laid-out view size.
                videoNudge.addControllerButtons(
                    viewLayout,
                    containerLayout,
                    videoSize,
                    displaySize,
                    controllerContainer,
                    videoNudge.videoView
                )
                // The overlay fills the wrapper, is centered and starts hidden.
                controllerContainer.layoutParams =
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
                        gravity = Gravity.CENTER
                    }
                controllerContainer.visibility = View.GONE

                sdkInstance.logger.print(message = VideoNudgeLogMessage(videoNudge, 4))

                // The prepared listener receives the size already reduced by parentSize, together
                // with parentSize itself.
                videoView.setOnPreparedListener(
                    VideoPreparedListener(
                        videoNudge,
                        controllerContainer,
                        containerStyle,
                        videoViewSize,
                        parentSize
                    )
                )

                // Code 2 marks the video variant of the wrapper click handler; the GIF wrapper
                // uses 1.
                containerLayout.setOnClickListener(
                    ViewActionClickListener(
                        2,
                        videoNudge,
                        controllerContainer
                    )
                )

                videoView.setOnCompletionListener(
                    VideoCompletionListener(
                        videoNudge,
                        controllerContainer
                    )
                )

                // Added after the video view, so the controls draw above the video.
                containerLayout.addView(controllerContainer)

                // Unlike the GIF wrapper, the height wraps its content, so the wrapper takes the
                // video view's computed height.
                containerLayout.layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        weight = 0.9f
                        gravity = Gravity.CENTER
                    }
                sdkInstance.logger.print(message = VideoNudgeLogMessage(videoNudge, 6))
                widgetView = containerLayout
            }

            6 -> {
                widgetView = RatingWidget(meta, WidgetType.CUSTOM_RATING, inAppView)
                    .buildView(widget, parentOrientation, parentSize)
            }

            else -> throw NoWhenBranchMatchedException()
        }

        // Shared setup that runs on whatever view the branch produced.
        return widgetView.apply {
            // Ids are offset by 30000. For example, a widget with id 5 gets view id 30005.
            id = widget.id + 30000
            isClickable = true

            // Focus neighbours use the same id offset as the widget views.
            val focusNavigation = widget.focusNavigation
            sdkInstance.logger.print(message = AlignmentCallback(focusNavigation, 8))
            if (focusNavigation == null) {
                sdkInstance.logger.print(message = ExceptionLogger(1))
            } else {
                // Neighbour ids take the same offset, so an up value of 3 points at the view with
                // id 30003.
                nextFocusUpId = focusNavigation.up + 30000
                nextFocusRightId = focusNavigation.right + 30000
                nextFocusDownId = focusNavigation.down + 30000
                nextFocusLeftId = focusNavigation.left + 30000
                sdkInstance.logger.print(message = ExceptionLogger(2))
            }

            // Focusability comes from the widget's style, for both focus modes.
            val focusable = dimensions.focusable
            this.isFocusable = focusable
            this.isFocusableInTouchMode = focusable
            sdkInstance.logger.print(message = WidgetViewLogMessage(this@WidgetViewFactory, widget, 1))

            sdkInstance.logger.print(message = ExceptionLogger(11))
            val clickActions = widget.actions
            // A widget without actions is hidden from accessibility, and a custom delegate
            // (AccessibilityOverride with code 4) is installed instead of a click handler.
            if (clickActions == null) {
                sdkInstance.logger.print(message = ExceptionLogger(12))
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                ByteArrayWriteBuffer.setAccessibilityDelegate(
                    this,
                    AccessibilityOverride(4)
                )
            } else {
                // A widget with actions gets a click handler that carries the actions, inAppView
                // and the payload.
                setOnClickListener(NativeClickListener(sdkInstance, clickActions, inAppView, payload))
            }

            // Reads the flag set just above, so only widgets marked focusable get the focus
            // listener.
            if (isFocusable) {
                sdkInstance.logger.print(message = FocusableLogMessage(this@WidgetViewFactory, 0))
                setOnFocusChangeListener(WidgetFocusListener(this@WidgetViewFactory, inAppView, widget))
            }

            // Screen-reader focusability is applied only on API 28 and above, the level at which
            // the platform added it.
            if (Build.VERSION.SDK_INT >= 28) {
                FocusUtils.setScreenReaderFocusable(this)
            }
            // Runs for every view after the branches above, so each returned view ends up marked
            // important for accessibility, including those set to NO at 701.
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

}
