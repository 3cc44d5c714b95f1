package inapp.core

import android.view.View
import app.model.Size
import app.models.InAppWidget
import app.models.WidgetBuilderMeta
import inapp.model.enums.ContainerType

/**
 * The base of the in-app widget builders: the builder settings and one view per widget.
 */
abstract class BaseWidget(val meta: WidgetBuilderMeta) {

    /** Builds the view of [widget] for a parent laid out in [parentOrientation]; [allocatedSpace] is the room already taken. */
    abstract fun buildView(widget: InAppWidget, parentOrientation: ContainerType, allocatedSpace: Size): View
}
