/*
 * Produces, when invoked, the log text for a container dimension update at a given animation
 * fraction and target display mode, prefixed with the builder's tag.
 */
package inapp.nudge;

import display.DisplayMode;
import kotlin.jvm.functions.Function0;

public final class ContainerAnimationLogMessage implements Function0 {public final float fraction;public final DisplayMode displaySize;
    /**
     * Kind 0 yields the "will update" text and any other value yields the "updated" text; the
     * fraction and the mode are appended through their string forms.
     */
    public final int kind;public final ResizeableNudgeBuilder builder;public ContainerAnimationLogMessage(ResizeableNudgeBuilder nudgeBuilder, float f, DisplayMode displayMode, int i) {this.kind = i;this.builder = nudgeBuilder;this.fraction = f;this.displaySize = displayMode;}@Override
    public final Object invoke() {switch (this.kind) {case 0:return this.builder.tag+" updateContainerAnimatedDimension(): will update the dimension for fraction="+this.fraction+" and animating to displaySize: "+this.displaySize;default:return this.builder.tag+" updateContainerAnimatedDimension(): updated dimensions for fraction="+this.fraction+" and animating to displaySize: "+this.displaySize;}}}
