/*
 * Supplies video metadata log lines prefixed with the builder's videoTag.
 */
package inapp.nudge;

import kotlin.jvm.functions.Function0;
import app.models.VideoMetadata;

public final class VideoMetaLogMessage implements Function0 {public final VideoMetadata metadata;
    /**
     * Kind 0 appends the whole metadata. Any other kind reads metadata.dimension, so a null
     * metadata throws NullPointerException there but prints as "null" for kind 0.
     */
    public final int kind;public final VideoNudgeBuilder builder;public VideoMetaLogMessage(VideoNudgeBuilder videoNudgeBuilder, VideoMetadata videoMetadata, int i) {this.kind = i;this.builder = videoNudgeBuilder;this.metadata = videoMetadata;}@Override
    public final Object invoke() {switch (this.kind) {case 0:return this.builder.videoTag+" getVideoMeta() : metadata: "+this.metadata;default:return this.builder.videoTag+" createView(): Video Dimension: "+this.metadata.dimension;}}}
