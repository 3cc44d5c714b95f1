package inapp.nativeview

import android.content.Context
import app.models.InAppPayload
import app.models.Spacing
import app.models.ViewCreationMeta
import app.models.WidgetBuilderMeta
import app.model.SdkInstance

/**
 * The base of the in-app view engines: the context, payload and screen facts a view is built with.
 */
abstract class InAppViewBase(
    val context: Context,
    private val campaignPayload: InAppPayload,
    val viewCreationMeta: ViewCreationMeta
) {
    /** A one-line description of the view being built, for the logs. */
    fun describe(): String =
        "InApp_9.4.0_InAppViewBase campaign: ${campaignPayload.campaignId}, template: ${campaignPayload.templateType}, " +
            "device: ${viewCreationMeta.deviceDimensions}, status bar: ${viewCreationMeta.statusBarHeight}"
}

/** The widget builders' settings, with the argument names the view engine passes. */
internal fun newWidgetBuilderMeta(
    context: Context,
    sdkInstance: SdkInstance,
    payload: InAppPayload,
    density: Float,
    viewCreationMeta: ViewCreationMeta
): WidgetBuilderMeta = WidgetBuilderMeta(context, sdkInstance, payload, density, viewCreationMeta)

/** Pixel spacing, with the argument names the view engine passes. */
internal fun spacingOf(left: Int, right: Int, top: Int, bottom: Int): Spacing = Spacing(left, right, top, bottom)
