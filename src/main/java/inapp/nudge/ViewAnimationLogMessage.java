/*
 * Supplies log lines with a width and height captured during a resize animation.
 */
package inapp.nudge;

import kotlin.jvm.functions.Function0;

public final class ViewAnimationLogMessage implements Function0 {public final int width;public final int height;public final int kind;
    /**
     * Kind 0 attributes the numbers to the container update and any other value to the view
     * update; both ints are appended as plain decimals.
     */
    public final ResizeableNudgeBuilder builder;public ViewAnimationLogMessage(ResizeableNudgeBuilder nudgeBuilder, int width, int height, int i) {this.kind = i;this.builder = nudgeBuilder;this.width = width;this.height = height;}@Override
    public final Object invoke() {switch (this.kind) {case 0:return this.builder.tag+" updateContainerAnimatedDimension(): currentWidth= "+this.width+" currentHeight="+this.height;default:return this.builder.tag+" updateViewAnimatedDimension(): currentWidth= "+this.width+" currentHeight="+this.height;}}}
