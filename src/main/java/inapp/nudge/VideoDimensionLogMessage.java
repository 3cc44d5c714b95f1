/*
 * Supplies the video nudge's dimension log lines, each a Size prefixed with the builder's
 * videoTag.
 */
package inapp.nudge;

import app.model.Size;
import kotlin.jvm.functions.Function0;

public final class VideoDimensionLogMessage implements Function0 {public final Size dimension;
    /**
     * VideoPreparedListener uses kind 0 for the fullscreen size and kind 1 for the minimised size.
     * Kinds 2 and 3 label campaign and fullscreen sizes, and any value above 3 gives the final
     * computed text.
     */
    public final int kind;public final VideoNudgeBuilder builder;public VideoDimensionLogMessage(VideoNudgeBuilder videoNudgeBuilder, Size size, int i) {this.kind = i;this.builder = videoNudgeBuilder;this.dimension = size;}@Override
    public final Object invoke() {switch (this.kind) {case 0:return this.builder.videoTag+" createView(): onPrepareListener(): fullscreen dimensions: "+this.dimension;case 1:return this.builder.videoTag+" createView(): onPrepareListener(): minimised dimensions: "+this.dimension;case 2:return this.builder.videoTag+" createView(): Campaign Dimension: "+this.dimension;case 3:return this.builder.videoTag+" createView(): fullScreen dimension: "+this.dimension;default:return this.builder.videoTag+" createView(): final computed dimension: "+this.dimension;}}}
