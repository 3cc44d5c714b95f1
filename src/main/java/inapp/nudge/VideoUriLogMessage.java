/*
 * Supplies log lines reporting a video Uri after the builder's videoTag.
 */
package inapp.nudge;

import android.net.Uri;

import kotlin.jvm.functions.Function0;

public final class VideoUriLogMessage implements Function0 {public final Uri uri;
    /**
     * Kind 0 labels the Uri as the getVideoMeta uri, and any other value as the createView uri.
     */
    public final int kind;public final VideoNudgeBuilder builder;public VideoUriLogMessage(VideoNudgeBuilder videoNudgeBuilder, Uri uri, int i) {this.kind = i;this.builder = videoNudgeBuilder;this.uri = uri;}@Override
    public final Object invoke() {switch (this.kind) {case 0:return this.builder.videoTag+" getVideoMeta() : uri: "+this.uri;default:return this.builder.videoTag+" createView(): videoUri: "+this.uri;}}}
