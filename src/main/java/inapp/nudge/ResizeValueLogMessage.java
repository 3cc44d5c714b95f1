/*
 * Supplies the resize animator's log lines, each reporting one Size after the builder's tag.
 */
package inapp.nudge;

import app.model.Size;
import kotlin.jvm.functions.Function0;

public final class ResizeValueLogMessage implements Function0 {public final Size dimension;
    /**
     * Kind 0 labels the size as the initial dimension, 1 as fullscreen, 2 as minimised, and any
     * other value as the target dimension.
     */
    public final int kind;public final ResizeableNudgeBuilder builder;public ResizeValueLogMessage(ResizeableNudgeBuilder nudgeBuilder, Size size, int i) {this.kind = i;this.builder = nudgeBuilder;this.dimension = size;}@Override
    public final Object invoke() {switch (this.kind) {case 0:return this.builder.tag+" getResizeValueAnimator(): initial view dimension="+this.dimension;case 1:return this.builder.tag+" getResizeValueAnimator(): fullscreen video dimension="+this.dimension;case 2:return this.builder.tag+" getResizeValueAnimator(): minimised video dimension="+this.dimension;default:return this.builder.tag+" getResizeValueAnimator(): target view dimension="+this.dimension;}}}
