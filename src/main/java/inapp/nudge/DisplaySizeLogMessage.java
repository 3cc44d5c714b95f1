/*
 * Supplies, when invoked, the tagged log text naming a display mode during resize controller
 * setup, animator building, and the start and end of background image handling.
 */
package inapp.nudge;

import display.DisplayMode;
import kotlin.jvm.functions.Function0;

public final class DisplaySizeLogMessage implements Function0 {public final DisplayMode displaySize;
    /**
     * Kinds 0, 1 and 2 each pick a fixed message, and every other value gives the size-change-end
     * text; the mode is appended through its string form.
     */
    public final int kind;public final ResizeableNudgeBuilder builder;public DisplaySizeLogMessage(ResizeableNudgeBuilder nudgeBuilder, DisplayMode contentMode, int i) {this.kind = i;this.builder = nudgeBuilder;this.displaySize = contentMode;}@Override
    public final Object invoke() {switch (this.kind) {case 0:return this.builder.tag+" addScreenControllers(): displaySize controllers added successfully. Default displaySize: "+this.displaySize;case 1:return this.builder.tag+" getResizeValueAnimator(): will try build animator according to displaySize="+this.displaySize;case 2:return this.builder.tag+" handleBackgroundImageForResizeableNudge() : onDisplaySizeChangeStart(): currentDisplaySize: "+this.displaySize;default:return this.builder.tag+" handleBackgroundImageForResizeableNudge() : onDisplaySizeChangeEnd(): currentDisplaySize: "+this.displaySize;}}}
