/*
 * Supplies the video nudge's log text for view creation, completion, error handling and controller
 * setup, prefixed with the builder's videoTag.
 */
package inapp.nudge;

import kotlin.jvm.functions.Function0;
import util.HashCombiner;

/**
 * Kinds 0 and 6 append the widget itself, and kind 7 reads widgetBuilderMeta.payload.dismissType
 * at invoke time. The remaining kinds pass fixed text through HashCombiner.concat, and any value
 * above 8 gives the minimised display size message.
 */
public final class VideoNudgeLogMessage implements Function0 {public final int kind;public final VideoNudgeBuilder builder;public VideoNudgeLogMessage(VideoNudgeBuilder videoNudgeBuilder, int i) {this.kind = i;this.builder = videoNudgeBuilder;}@Override
    public final Object invoke() {switch (this.kind) {case 0:return this.builder.videoTag+" createView() : Will create video widget: "+this.builder.inAppWidget;case 1:return HashCombiner.concat(new StringBuilder(), this.builder.videoTag, " unable to fetch video dimensions");case 2:return HashCombiner.concat(new StringBuilder(), this.builder.videoTag, " createView(): setOnCompletion(): ");case 3:return HashCombiner.concat(new StringBuilder(), this.builder.videoTag, " getVideoController() : Will create video controller");case 4:return HashCombiner.concat(new StringBuilder(), this.builder.videoTag, " getVideoController() : completed");case 5:return HashCombiner.concat(new StringBuilder(), this.builder.videoTag, " createView(): onErrorListener(): handling error");case 6:return this.builder.videoTag+" createView() : created widget: "+this.builder.inAppWidget;case 7:return this.builder.videoTag+" createView(): onErrorListener(): dismiss "+this.builder.widgetBuilderMeta.payload.dismissType;case 8:return HashCombiner.concat(new StringBuilder(), this.builder.videoTag, " createView(): onErrorListener(): ");default:return HashCombiner.concat(new StringBuilder(), this.builder.videoTag, " createView(): setting displaySize: minimised");}}}
