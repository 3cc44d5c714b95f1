/*
 * Turns an in-app payload's container tree into an Android view hierarchy. buildRootView creates a
 * focusable RelativeLayout holding a ScrollView, which wraps the payload's single child container,
 * and places it by the payload alignment. It then adds the close button, chooses layout params by
 * display type and applies the root style. buildContainer walks nested containers recursively,
 * asking the shared WidgetViewFactory to build each visible widget into LinearLayouts, while
 * applyContainerStyle adds a colour, a border or an image/GIF layer. buildRootView must run before
 * buildContainer, because it sets inAppView, containerId and primaryContainerExcludeDimen, which
 * the later steps read.
 */
package inapp.nativeview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import com.xiaomi.push.service.P_2
import app.model.SdkInstance
import app.model.Size
import app.logging.Logger2
import dimension.resolveChildSize
import dimension.resolveDisplaySize
import dimension.resolveMargin
import dimension.resolvePadding
import dimension.resolveStyleSize
import dimension.toPixels
import enums.Alignment
import inapp.model.enums.ContainerType
import display.DisplayMode
import widget.ItemType
import app.models.enums.TemplateAlignment
import inapp.model.enums.WidgetType
import errors.InAppPositionException
import inapp.exceptions.InAppDownloadException
import app.containers.InAppUtils
import app.models.InAppContainer
import app.models.InAppPayload
import app.models.InAppWidget
import app.models.Spacing
import app.models.ViewCreationMeta
import app.models.WidgetBuilderMeta
import inapp.nudge.ResizeableNudgeBuilder
import app.inapp.layout.LayoutConfig
import messages.PushUtils
import inapp.model.style.CloseStyle
import inapp.model.style.ContainerStyle
import inapp.model.style.WidgetStyle
import styling.applyBackground
import styling.applyBorder
import styling.applyLayoutGravity
import styling.applyPosition
import styling.cropBitmap
import styling.parseColor
import styling.toGravity
import inapp.FocusUtils
import ui.ImageLoader
import app.inapp.view.WidgetViewFactory
import java.io.File
import kotlin.math.max

/**
 * Builds the native view for one payload; the instance keeps per-build state (containerId,
 * inAppView, startFocusView), so each build is meant to use a fresh engine.
 */
class NativeViewEngine(
    context: Context,
    private val sdkInstance: SdkInstance,
    private val payload: InAppPayload,
    viewCreationMeta: ViewCreationMeta
) : InAppViewBase(context, payload, viewCreationMeta) {

    @JvmField
    val tag = "InApp_9.4.0_NativeViewEngine"

    /**
     * Device scale factor used to turn dp values into pixels; products are truncated with toInt,
     * so 1.5 dp at density 2.75 becomes 4 px.
     */
    private val density = context.resources.displayMetrics.density
    /**
     * Stays -1 until buildRootView stores the id of the root's child container; buildContainer
     * compares against it to tell the top container from nested ones.
     */
    private var containerId = -1
    /**
     * Set at the start of buildRootView and passed to every widget build; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var inAppView: RelativeLayout
    /**
     * Total border thickness of the root, for both axes, that background images and child sizing
     * subtract from the available space.
     */
    private lateinit var primaryContainerExcludeDimen: Size
    /**
     * Non-null only when the payload display type is NON_INTRUSIVE; buildRootView and
     * applyContainerStyle read it only on that path.
     */
    private var nonIntrusiveBuilder: WidgetViewFactory? = null
    /**
     * Builds every content widget and the close button, whatever the display type.
     */
    private val defaultBuilder: WidgetViewFactory
    /**
     * Holds the first view reported by the widget factory; later reports are ignored, so the build
     * order decides which view gets initial focus.
     */
    private var startFocusView: View? = null

    /** The first focusable view built becomes the one that takes focus when the in-app shows. */
    private fun updateStartFocusView(view: View) {
        if (startFocusView == null) {
            startFocusView = view
        }
    }

    /**
     * Both factories share one WidgetBuilderMeta built from the constructor arguments, so they see
     * the same payload, density and device metrics.
     */
    init {
        val widgetBuilderMeta = newWidgetBuilderMeta(
            context = context,
            sdkInstance = sdkInstance,
            payload = payload,
            density = density,
            viewCreationMeta = viewCreationMeta
        )
        // The string comparison is exact, so any other spelling or case leaves nonIntrusiveBuilder
        // null.
        if (payload.displayType == "NON_INTRUSIVE") {
            nonIntrusiveBuilder = WidgetViewFactory(widgetBuilderMeta)
        }
        defaultBuilder = WidgetViewFactory(widgetBuilderMeta)
    }

    /**
     * Builds a view for in-app container that is non-root.
     *
     * @param container to build view
     * @param rootContainer for context of root view builder
     * @param parentContainerDimen size of the parent container
     */
    private fun buildContainer(
        container: InAppContainer,
        rootContainer: RelativeLayout,
        parentContainerDimen: Size
    ): LinearLayout {

        sdkInstance.logger.log { "$tag buildContainer() will build container." }

        // Marks each container as important for accessibility so screen readers can reach it as a
        // group.
        val containerLayout: LinearLayout = LinearLayout(context).apply {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
        // Container type only sets the LinearLayout orientation; child ordering follows the widget
        // list order.
        when (container.containerType) {
            ContainerType.HORIZONTAL -> {
                containerLayout.orientation = LinearLayout.HORIZONTAL
            }
            ContainerType.VERTICAL -> containerLayout.orientation = LinearLayout.VERTICAL
        }

        // Hidden widgets and containers are skipped entirely, so they take no space and are never
        // built.
        for (widget in container.widgets) {
            when (widget.type) {
                ItemType.WIDGET -> {
                    // The component is cast by its item type; a WIDGET item whose component is not
                    // an InAppWidget throws ClassCastException.
                    val inAppWidget = widget.component as InAppWidget
                    if (!(inAppWidget.widgetStyle.style as WidgetStyle).isVisible) {
                        sdkInstance.logger.log { "$tag buildContainer() : Widget not visible : $inAppWidget" }
                        continue
                    }

                    // Child sizing depends only on this container and the size passed in by its
                    // parent, not on the widget itself.
                    val containerDimens = resolveChildSize(
                        container = container,
                        parentDimension = parentContainerDimen,
                        density = density
                    )

                    // Each widget receives the root layout and inAppView as context, and reports
                    // focusable views through updateStartFocusView so the first one wins.
                    val view = defaultBuilder.buildView(
                        inAppWidget,
                        container.containerType,
                        rootContainer,
                        containerDimens,
                        this.inAppView,
                        viewListener = this::updateStartFocusView
                    )
                    containerLayout.addView(view)
                }
                ItemType.CONTAINER -> {
                    // A CONTAINER item must hold an InAppContainer; otherwise the cast throws.
                    val inAppContainer = widget.component as InAppContainer
                    val childContainerStyle = inAppContainer.containerStyle
                    if (!childContainerStyle.isVisible) {
                        sdkInstance.logger.log {
                            "$tag buildContainer() : Container not visible : $inAppContainer"
                        }
                        continue
                    }
                    // The nested container's parent size is derived from this container, so sizes
                    // shrink level by level down the tree.
                    val dimension = resolveChildSize(
                        container = container,
                        parentDimension = parentContainerDimen,
                        density = density
                    )
                    // Recursive call; the depth is bounded only by how deeply the payload nests
                    // containers.
                    containerLayout.addView(
                        buildContainer(
                            container = inAppContainer,
                            rootContainer = rootContainer,
                            parentContainerDimen = dimension
                        )
                    )
                }
            }
        }

        sdkInstance.logger.log { "$tag buildContainer() Container view build success : $container" }

        // True only for the container whose id buildRootView stored; that one gets RelativeLayout
        // params and skips margins, padding and borders here, because its wrapper in buildRootView
        // receives them instead.
        val isRootContainer = containerId == container.id
        val deviceDimensions = viewCreationMeta.deviceDimensions
        val containerStyle = container.containerStyle
        // Starts from the size the style asks for, relative to the device dimensions.
        val containerSize = resolveStyleSize(deviceDimensions, containerStyle)
        sdkInstance.logger.log { "$tag buildContainer() : container style size : $containerSize" }
        // A measure spec of 0 means UNSPECIFIED with size 0, so the layout reports its natural
        // content size without constraints.
        containerLayout.measure(0, 0)
        val measuredSize = Size(containerLayout.measuredWidth, containerLayout.measuredHeight)
        sdkInstance.logger.log { "$tag buildContainer() : container measured size : $measuredSize" }
        // Height never shrinks below the content; for example, a style height of 300 px with
        // content measuring 420 px gives 420 px. Width keeps the style value.
        containerSize.height = max(containerSize.height.toDouble(), measuredSize.height.toDouble()).toInt()
        // In fullscreen mode the height becomes MATCH_PARENT (-1), overriding both values above.
        if (InAppUtils.getContainerStyle(payload).displayMode == DisplayMode.FULLSCREEN) {
            containerSize.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // The root container is added to a RelativeLayout in buildRootView, and nested ones go
        // into a parent LinearLayout, so the params type must match the parent.
        containerLayout.layoutParams = if (isRootContainer) {
            RelativeLayout.LayoutParams(containerSize.width, containerSize.height)
        } else {
            LinearLayout.LayoutParams(containerSize.width, containerSize.height)
        }
        val style = containerStyle as ContainerStyle
        if (containerId != container.id) {
            // In this branch the params were just created as LinearLayout.LayoutParams, so the
            // cast holds.
            val params = containerLayout.layoutParams as LinearLayout.LayoutParams
            val margin = containerStyle.margin
            // All four margins are converted relative to the device width.
            params.leftMargin = toPixels(deviceDimensions.width, margin.left)
            params.rightMargin = toPixels(deviceDimensions.width, margin.right)
            params.topMargin = toPixels(deviceDimensions.width, margin.top)
            params.bottomMargin = toPixels(deviceDimensions.width, margin.bottom)
            containerLayout.layoutParams = params
            applyLayoutGravity(params, container.containerType, style)
            // Border width counts toward padding only when both background and border exist; for
            // example, a 2 dp border at density 3 adds 6 px, so a left padding of 10 px becomes 16
            // px.
            val padding = resolvePadding(style.padding, deviceDimensions)
            val border = style.border
            val background = style.background
            val scaledBorderWidth = if (background != null && border != null) {
                (border.width * density).toInt()
            } else {
                0
            }
            containerLayout.setPadding(
                padding.left + scaledBorderWidth,
                padding.top + scaledBorderWidth,
                padding.right + scaledBorderWidth,
                padding.bottom + scaledBorderWidth
            )
            // The plain colour is set first; when a border exists, the GradientDrawable below
            // carries the same colour plus the border and is handed to applyBackground.
            background?.color?.let {
                containerLayout.setBackgroundColor(it.parseColor())
            }
            if (border != null) {
                val drawable = GradientDrawable()
                applyBorder(
                    border = border,
                    gradientDrawable = drawable,
                    density = density,
                )
                background?.color?.let {
                    drawable.setColor(it.parseColor())
                }
                applyBackground(containerLayout, drawable)
            }
        }
        // Alignment is applied to every container, the root included, and decides how children sit
        // inside it.
        val viewAlignment = style.viewAlignment
        val gravity = toGravity(viewAlignment)
        Logger2.print { "toGravity() : $viewAlignment -> $gravity" }
        // When toGravity returns null, children are centred horizontally.
        containerLayout.gravity = gravity ?: Gravity.CENTER_HORIZONTAL
        // view ids are offset from the container id
        containerLayout.id = container.id + 20000
        // The caller adds this view to its own parent; nothing here attaches it.
        return containerLayout
    }

    /**
     * Builds the root view.
     * @param container root in-app container.
     */
    @Suppress("DEPRECATION")
    fun buildRootView(container: InAppContainer): RelativeLayout {
        sdkInstance.logger.log { "$tag buildRootView() will build root view" }
        // Resulting tree: root RelativeLayout, then ScrollView, then a padded RelativeLayout
        // wrapper, then the child container LinearLayout, with the close button as a sibling of
        // the ScrollView.
        val root = RelativeLayout(context)
        // On API 28 and newer focusability is set through FocusUtils; older versions only set
        // isFocusable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            FocusUtils.makeFocusable(root)
        } else {
            root.isFocusable = true
        }
        // The root takes focus only when no descendant wants it.
        root.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        // Assigned before any widget is built, because both buildContainer and the close-button
        // build pass inAppView to the factory.
        inAppView = root
        val borderRadius = 0
        val style = container.containerStyle as ContainerStyle
        val border = style.border
        val background = style.background

        // For example, a 1.5 dp border at density 2 gives 3 px; with no background, or no border,
        // it is 0.
        val scaledBorderWidth = when {
            background == null || border == null -> 0
            else -> (border.width * density).toInt()
        }

        // Both axes exclude the border on two sides: with 3 px borders this gives 6 px each way.
        primaryContainerExcludeDimen = Size(2 * scaledBorderWidth, 2 * scaledBorderWidth).apply {
            width = 2 * borderRadius + 2 * scaledBorderWidth
            height = 2 * borderRadius + 2 * scaledBorderWidth
        }
        root.id = container.id + 20000
        // The widgets inside in-app container is expected to be a single CONTAINER type widget
        val widget = container.widgets.find { it.type == ItemType.CONTAINER }
            ?: throw IllegalStateException("Unexpected Widget type")
        // Only the first CONTAINER item is used, and it must hold an InAppContainer.
        val childContainer = widget.component as InAppContainer
        val scrollView = ScrollView(context)
        // The child container's margins are placed on the ScrollView, with horizontal values
        // relative to the device width and vertical values relative to the height.
        val scrollViewLp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).also { params ->
            val marginRoot = childContainer.containerStyle.margin
            params.leftMargin = toPixels(viewCreationMeta.deviceDimensions.width, marginRoot.left)
            params.rightMargin = toPixels(viewCreationMeta.deviceDimensions.width, marginRoot.right)
            params.topMargin = toPixels(viewCreationMeta.deviceDimensions.height, marginRoot.top)
            params.bottomMargin = toPixels(viewCreationMeta.deviceDimensions.height, marginRoot.bottom)
        }
        scrollView.layoutParams = scrollViewLp
        scrollView.isVerticalScrollBarEnabled = true
        scrollView.isHorizontalScrollBarEnabled = false
        // A generated id lets the POP_UP close button align to the ScrollView's top and sides.
        scrollView.id = View.generateViewId()
        val rootContainerId = RelativeLayout(context)
        // Must be set before buildContainer so that call recognises this container as the root
        // one.
        containerId = childContainer.id
        val childContainerStyle = childContainer.containerStyle as ContainerStyle
        val childBorder = childContainerStyle.border
        val childBorderWidth = if (childContainerStyle.background != null && childBorder != null) {
            (childBorder.width * density).toInt()
        } else {
            0
        }
        // Adds the child's border on both sides to the root's exclusion; for example, 6 px plus a
        // 2 dp border at density 2 (4 px each side) gives 14 px per axis.
        val childExcludeDimen = Size(2 * childBorderWidth, 2 * childBorderWidth).apply {
            width = primaryContainerExcludeDimen.width + 2 * childBorderWidth
            height = 2 * childBorderWidth + primaryContainerExcludeDimen.height
        }
        // buildContainer applies no padding or border to this container, so both are applied to
        // the wrapper below.
        val childContainerView = buildContainer(
            container = childContainer,
            rootContainer = root,
            parentContainerDimen = childExcludeDimen
        )
        val containerLp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        rootContainerId.layoutParams = containerLp
        // The child container's padding goes on the wrapper that holds it.
        val childPadding = resolvePadding(childContainerStyle.padding, viewCreationMeta.deviceDimensions)
        rootContainerId.setPadding(
            childPadding.left,
            childPadding.top,
            childPadding.right,
            childPadding.bottom
        )
        // Width comes from the child container's style; height comes from its measured content
        // just below.
        val maxWidthContainer = resolveStyleSize(
            displayMetrics = viewCreationMeta.deviceDimensions,
            containerStyle = childContainer.containerStyle
        ).width
        childContainerView.measure(0, 0)
        childContainerView.measuredWidth
        val childContainerViewHeight = childContainerView.measuredHeight
        val size = Size(maxWidthContainer, childContainerViewHeight)
        sdkInstance.logger.log { "$tag buildView() child container configs: $size" }
        // Called with isRootContainer false, so a background image here also subtracts the
        // exclusion from the height.
        applyContainerStyle(
            containerLayout = rootContainerId,
            containerStyle = childContainerStyle,
            parentContainerDimen = size,
            isRootContainer = false,
            excludeDimen = primaryContainerExcludeDimen
        )
        // Any background image was inserted at index 0, so the content added now is drawn above
        // it.
        rootContainerId.addView(childContainerView)
        val initialPosition = payload.alignment
        val type = payload.displayType
        sdkInstance.logger.log { "buildView() setting initial position : $initialPosition" }
        val scrollViewLpPosition = scrollView.layoutParams as RelativeLayout.LayoutParams
        // CENTER centres the ScrollView on both axes; each corner value pins it to the two
        // matching parent edges.
        when (initialPosition) {
            TemplateAlignment.CENTER -> {
                scrollViewLpPosition.addRule(RelativeLayout.CENTER_VERTICAL)
                scrollViewLpPosition.addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
            TemplateAlignment.TOP_LEFT -> {
                scrollViewLpPosition.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                scrollViewLpPosition.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }
            TemplateAlignment.TOP_RIGHT -> {
                scrollViewLpPosition.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                scrollViewLpPosition.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
            TemplateAlignment.BOTTOM_LEFT -> {
                scrollViewLpPosition.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                scrollViewLpPosition.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }
            TemplateAlignment.BOTTOM_RIGHT -> {
                scrollViewLpPosition.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                scrollViewLpPosition.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
        }
        scrollView.layoutParams = scrollViewLpPosition
        sdkInstance.logger.log { "$tag buildRootView() will add child container view" }
        // The wrapper goes inside the ScrollView, so content taller than the screen can scroll
        // vertically.
        scrollView.addView(rootContainerId)
        root.addView(scrollView)
        // The root's widget list must also contain a WIDGET item, and the first one must be a
        // close button; otherwise building stops with IllegalStateException after the content is
        // already built.
        val rootContainerWidget = container.widgets.find {
            it.type == ItemType.WIDGET
        } ?: throw IllegalStateException("Unexpected Widget type")
        val rootWidget = rootContainerWidget.component as InAppWidget
        if (rootWidget.kind !== WidgetType.CLOSE_BUTTON) {
            throw IllegalStateException("Unexpected Widget type. Expected widget type is close button.")
        }
        // Root size starts from the root style, then takes the larger of that height and the
        // measured height; for example, 500 px from the style and 640 px measured gives 640 px.
        val size1 = resolveStyleSize(viewCreationMeta.deviceDimensions, style)
        sdkInstance.logger.log { "$tag buildView() : container height width : $size1" }
        root.measure(0, 0)
        val widthRoot = root.measuredWidth
        val heightRoot = root.measuredHeight
        val sizeRoot = Size(widthRoot, heightRoot)
        sdkInstance.logger.log { "$tag buildView() configs : $sizeRoot" }
        size1.height = max(size1.height.toDouble(), sizeRoot.height.toDouble()).toInt()
        // A hidden close button is not built, but the visibility check above still requires one to
        // exist.
        if ((rootWidget.widgetStyle.style as WidgetStyle).isVisible) {
            // The close button is sized against Size(0, 0) and the root layout; its params must
            // come back as RelativeLayout.LayoutParams, or the cast below throws
            // ClassCastException.
            val itemView = defaultBuilder.buildView(
                rootWidget,
                container.containerType,
                root,
                Size(0, 0),
                this.inAppView,
                viewListener = ::updateStartFocusView
            )

            val closeButtonStyle = rootWidget.widgetStyle.style as CloseStyle
            sdkInstance.logger.log { "$tag buildRootView() : Adding close button" }
            val itemLp = itemView.layoutParams as RelativeLayout.LayoutParams
            val margin = closeButtonStyle.margin
            // For POP_UP the button is anchored to the ScrollView's top corner and shifted 24 dp
            // outward; for example, a margin of 16 px at density 2 with an existing margin of 0
            // gives 16 - 48 + 0 = -32 px. Other types pin it to the root's edge.
            when (closeButtonStyle.alignment) {
                Alignment.LEFT -> if (type == "POP_UP") {
                    itemLp.addRule(RelativeLayout.ALIGN_TOP, scrollView.id)
                    itemLp.addRule(RelativeLayout.ALIGN_LEFT, scrollView.id)
                    itemLp.leftMargin = (toPixels(viewCreationMeta.deviceDimensions.width, margin.left)
                            - 24 * density + itemLp.leftMargin).toInt()
                } else {
                    itemLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                }
                Alignment.RIGHT -> if (type == "POP_UP") {
                    itemLp.rightMargin = (toPixels(viewCreationMeta.deviceDimensions.width, margin.right)
                            - 24 * density + itemLp.rightMargin).toInt()
                    itemLp.addRule(RelativeLayout.ALIGN_TOP, scrollView.id)
                    itemLp.addRule(RelativeLayout.ALIGN_RIGHT, scrollView.id)
                } else {
                    itemLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                }
            }
            // Moves the POP_UP close button 24 dp above the ScrollView's top, for example 72 px at
            // density 3, so it overlaps the corner.
            if (type == "POP_UP") {
                itemLp.topMargin = itemLp.topMargin - (24 * density).toInt()
            }
            itemView.layoutParams = itemLp
            sdkInstance.logger.log { "$tag buildRootView() will add close button" }
            root.addView(itemView)
        }

        sdkInstance.logger.log { "$tag buildRootView() will apply default layout params" }

        // POP_UP and FULL_SCREEN add the status bar height to the top margin; for example, 20 px
        // plus a 63 px status bar gives 83 px. This value is used only outside the NON_INTRUSIVE
        // branch.
        val defaultMargin = when (type) {
            "POP_UP", "FULL_SCREEN" -> {
                resolveMargin(viewCreationMeta.deviceDimensions, style.margin).let { spacing ->
                    spacingOf(
                        left = spacing.left,
                        right = spacing.right,
                        top = spacing.top + viewCreationMeta.statusBarHeight,
                        bottom = spacing.bottom
                    )
                }
            }
            else -> {
                resolveMargin(viewCreationMeta.deviceDimensions, style.margin)
            }
        }
        // NON_INTRUSIVE roots use FrameLayout params built from the nudge factory's meta; if that
        // factory is null, the root gets no layout params here.
        if (type == "NON_INTRUSIVE") {
            val nonIntrusiveBuilder = this.nonIntrusiveBuilder
            if (nonIntrusiveBuilder != null) {
                val nudgeMeta = nonIntrusiveBuilder.widgetBuilderMeta
                val nudgeSdkInstance = nudgeMeta.sdkInstance
                nudgeSdkInstance.logger.log { "buildNudgeView(): will build nudge layout params" }
                val displayMode = style.displayMode
                val nudgeViewCreationMeta = nudgeMeta.viewCreationMeta
                // Fullscreen nudges take their width from resolveDisplaySize and match the
                // parent's height; others wrap their height. Overwriting size1 also changes the
                // size later passed to applyContainerStyle.
                val lp = if (displayMode == DisplayMode.FULLSCREEN) {

                    val containerSize = resolveDisplaySize(
                        viewCreationMeta = nudgeViewCreationMeta,
                        containerStyle = style
                    )

                    nudgeSdkInstance.logger.log {
                        "buildNudgeView(): will apply display size for fullscreen display mode: $containerSize"
                    }

                    size1.width = containerSize.width
                    size1.height = containerSize.height

                    FrameLayout.LayoutParams(size1.width, FrameLayout.LayoutParams.MATCH_PARENT)
                } else {
                    FrameLayout.LayoutParams(size1.width, FrameLayout.LayoutParams.WRAP_CONTENT)
                }
                val nudgePayload = nudgeMeta.payload
                val position = nudgePayload.position

                // Margins are resolved against the nudge meta's device dimensions, not the
                // engine's.
                val containerMargin = resolveMargin(
                    nudgeViewCreationMeta.deviceDimensions,
                    style.margin
                )

                nudgeSdkInstance.logger.log { "buildNudgeView(): Will apply position($position) param" }

                nudgeSdkInstance.logger.log { "buildNudgeView(): adding nudge position details." }

                val materialLp = when (position) {
                    // Bottom and center nudges add the navigation bar to the bottom margin; any
                    // other position throws InAppPositionException.
                    LayoutConfig.BOTTOM, LayoutConfig.CENTER_LEFT, LayoutConfig.CENTER_RIGHT, LayoutConfig.CENTER -> {
                        spacingOf(
                            left = containerMargin.left,
                            right = containerMargin.right,
                            top = containerMargin.top,
                            bottom = containerMargin.bottom + nudgeViewCreationMeta.navigationBarHeight
                        )
                    }
                    else -> {
                        throw InAppPositionException("Unsupported InApp position: $position")
                    }
                }
                // Position is applied to lp before the margins below; the fullscreen case then ORs
                // TOP into whatever gravity lp holds at that point.
                applyPosition(
                    sdkInstance = nudgeSdkInstance,
                    layoutParams = lp,
                    position = nudgePayload.position
                )

                // FULLSCREEN and MINIMISED both push the top margin down by the status bar height;
                // any other mode uses the margins unchanged.
                when (displayMode) {
                    DisplayMode.FULLSCREEN -> {
                        lp.gravity = lp.gravity or Gravity.TOP
                        lp.setMargins(
                            materialLp.left,
                            materialLp.top + nudgeViewCreationMeta.statusBarHeight,
                            materialLp.right,
                            materialLp.bottom
                        )
                    }
                    DisplayMode.MINIMISED -> lp.setMargins(
                        materialLp.left,
                        materialLp.top + nudgeViewCreationMeta.statusBarHeight,
                        materialLp.right,
                        materialLp.bottom
                    )
                    else -> {
                        lp.setMargins(materialLp.left, materialLp.top, materialLp.right, materialLp.bottom)
                    }
                }
                root.layoutParams = lp
                nudgeSdkInstance.logger.log { "buildNudgeView(): nudge layout params applied" }
            }
        } else {
            // Non-nudge roots use the computed width and fill the parent's height, inset by the
            // display-type margins.
            val defaultLayoutParams: ViewGroup.MarginLayoutParams =
                RelativeLayout.LayoutParams(size1.width, ViewGroup.LayoutParams.MATCH_PARENT)
            defaultLayoutParams.setMargins(
                defaultMargin.left,
                defaultMargin.top,
                defaultMargin.right,
                defaultMargin.bottom
            )
            root.layoutParams = defaultLayoutParams
        }
        // apply padding
        val rootPadding = resolvePadding(style.padding, viewCreationMeta.deviceDimensions)
        // Root padding is set before applyContainerStyle, which may add the border width on top of
        // it.
        root.setPadding(
            rootPadding.left,
            rootPadding.top,
            rootPadding.right,
            rootPadding.bottom
        )
        sdkInstance.logger.log { "$tag buildRootView() will apply container style" }
        // Called with isRootContainer true, so a sized background image keeps the full height and
        // subtracts only the width exclusion.
        applyContainerStyle(
            containerLayout = root,
            containerStyle = style,
            parentContainerDimen = size1,
            isRootContainer = true,
            excludeDimen = primaryContainerExcludeDimen
        )
        // Clips children to the root's outline, which Android derives from its background by
        // default.
        root.clipToOutline = true
        sdkInstance.logger.log { "$tag buildRootView() builds view" }
        return root
    }

    /**
     * Applies a container's background to a RelativeLayout: a URL becomes an ImageView at the back
     * of the layout (GIF or bitmap), and otherwise a GradientDrawable carries the colour and
     * border. With no background at all, nothing changes, border padding included. When a
     * background exists, a non-zero border width is added to the existing padding on every side.
     * Throws IllegalStateException when Glide is absent, and InAppDownloadException when the media
     * cannot be obtained.
     */
    @Suppress("DEPRECATION")
    @Throws(InAppDownloadException::class)
    private fun applyContainerStyle(
        containerLayout: RelativeLayout,
        containerStyle: ContainerStyle,
        parentContainerDimen: Size,
        isRootContainer: Boolean,
        excludeDimen: Size
    ) {
        sdkInstance.logger.log { "$tag applyContainerStyle()" }
        val background = containerStyle.background
        val border = containerStyle.border
        if (background != null) {
            val url = background.url
            if (null != url) {
                sdkInstance.logger.log { "$tag applyContainerStyle() : Adding background media." }
                // Image and GIF backgrounds need Glide; without it the whole build fails.
                if (!ImageLoader.isGlideAvailable()) {
                    throw IllegalStateException("Library support not found: Image and gif require Glide library.")
                }
                val iv = ImageView(context)
                // When the payload's container style has a display mode, the image fills its
                // parent. Otherwise it is sized explicitly: for example, a parent of 900x1200 with
                // a 14x14 exclusion gives 886x1186 for a nested container, or 886x1200 for the
                // root.
                val lp = if (InAppUtils.getContainerStyle(payload).displayMode != null) {
                    val builder = nonIntrusiveBuilder
                    // Only a ResizeableNudgeBuilder can toggle the image; any other or null
                    // builder just logs at level 1.
                    if (builder is ResizeableNudgeBuilder) {
                        val builderSdkInstance = builder.widgetBuilderMeta.sdkInstance
                        builderSdkInstance.logger.log {
                            "applyContainerStyle() : will set controller state for resizeable nudge"
                        }
                        // Starts hidden when the style is already minimised.
                        if (containerStyle.displayMode == DisplayMode.MINIMISED) {
                            iv.visibility = View.GONE
                        }
                        // The callback shows the image in every mode except MINIMISED; each call
                        // replaces the callback stored earlier, so the last styled container wins.
                        builder.controllerState = { displayMode: DisplayMode ->
                            iv.visibility = if (displayMode == DisplayMode.MINIMISED) View.GONE else View.VISIBLE
                        }
                        builderSdkInstance.logger.log {
                            "applyContainerStyle() : controller state set"
                        }
                    } else {
                        sdkInstance.logger.log(1) {
                            "$tag applyContainerStyle: Minimised Gif state builder not initialised"
                        }
                    }
                    RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                } else {
                    RelativeLayout.LayoutParams(
                        parentContainerDimen.width - excludeDimen.width,
                        if (isRootContainer) {
                            parentContainerDimen.height
                        } else {
                            parentContainerDimen.height - excludeDimen.height
                        }
                    )
                }
                iv.layoutParams = lp
                // FIT_XY stretches the media to the image view's bounds without keeping the aspect
                // ratio.
                iv.scaleType = ImageView.ScaleType.FIT_XY
                // The URL alone decides between the GIF path and the bitmap path.
                val isGif = PushUtils.isGifUrl(url)

                val campaignId = payload.campaignId
                if (isGif) {
                    // loads gif on the image view
                    val file: File? =
                        P_2(context, sdkInstance).v(url, campaignId)
                    // A GIF is used only when a non-null File is returned and exists on disk.
                    if (file != null && file.exists()) {
                        ImageLoader.load(
                            density,
                            context, iv, sdkInstance, file, containerStyle.border, true
                        )
                    } else {
                        throw InAppDownloadException("Gif Download failure")
                    }
                } else {
                    val bitmap: Bitmap? =
                        P_2(context, sdkInstance).w(context, url, campaignId)
                    // A non-null bitmap is cropped to parentContainerDimen before loading; the
                    // final false, versus true for GIFs, tells ImageLoader which kind it is.
                    if (bitmap != null) {
                        ImageLoader.load(
                            density,
                            context,
                            iv,
                            sdkInstance,
                            cropBitmap(
                                bitmap,
                                parentContainerDimen
                            ),
                            containerStyle.border,
                            false
                        )
                    } else {
                        throw InAppDownloadException("Image Download failure")
                    }
                }
                // Index 0 places the image behind every child already in the layout.
                containerLayout.addView(iv, 0)
            } else {
                // Without a URL, colour and border are optional, so an empty GradientDrawable can
                // be applied.
                val myGrad = GradientDrawable()
                background.color?.let {
                    myGrad.setColor(it.parseColor())
                }
                border?.let {
                    applyBorder(
                        border = it,
                        gradientDrawable = myGrad,
                        density = density,
                    )
                }
                applyBackground(containerLayout, myGrad)
            }
            // For example, a 1 dp border at density 2.75 truncates to 2 px, turning 10 px of
            // padding into 12 px on each side; calling this twice on the same layout would add it
            // twice.
            val scaledBorderWidth =
                border?.width?.let { (it * density).toInt() } ?: 0
            if (scaledBorderWidth != 0) {
                containerLayout.setPadding(
                    containerLayout.paddingLeft + scaledBorderWidth,
                    containerLayout.paddingTop + scaledBorderWidth,
                    containerLayout.paddingRight + scaledBorderWidth,
                    containerLayout.paddingBottom + scaledBorderWidth
                )
            }
        }
    }
}
