/*
 * Supplies log text for primary container sizing and margin transformation.
 */
package inapp.nudge;

import kotlin.jvm.functions.Function0;
import app.inapp.view.WidgetViewFactory;

/**
 * Kinds 0 and 1 are fixed strings that ignore the factory. The default appends the string form of
 * the factory's widgetBuilderMeta, followed by the literal text .viewCreationMeta.
 */
public final class NudgeBuilderLogMessage implements Function0 {public final int kind;public final WidgetViewFactory factory;public NudgeBuilderLogMessage(WidgetViewFactory nudgeBuilder, int i) {this.kind = i;this.factory = nudgeBuilder;}@Override
    public final Object invoke() {switch (this.kind) {case 0:return "InApp_9.4.0_NudgeBuilder setPrimaryContainerDimensions() : will set primary container dimensions for nudges.";case 1:return "InApp_9.4.0_NudgeBuilder setPrimaryContainerDimensions() : ";default:WidgetViewFactory widgetViewFactory = this.factory;return "InApp_9.4.0_NudgeBuilder transformMarginForInAppPosition() : widgetBuilderMeta.viewCreationMeta: " + widgetViewFactory.widgetBuilderMeta + ".viewCreationMeta";}}}
