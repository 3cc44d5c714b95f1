/*
 * Produces, when invoked, the image nudge's log text. A fresh StringBuilder, the builder's
 * imageTag and the fixed message for the kind are passed to HashCombiner.concat, and its result is
 * returned.
 */
package inapp.nudge;

import kotlin.jvm.functions.Function0;
import util.HashCombiner;

/**
 * Kinds 0 to 4 have their own text and every other value gives the gif-reload message;
 * ImageNudgeBuilder uses kind 4 on each size change and kind 5 when it reloads.
 */
public final class ImageNudgeLogMessage implements Function0 {public final int kind;public final ImageNudgeBuilder builder;public ImageNudgeLogMessage(ImageNudgeBuilder imageNudgeBuilder, int i) {this.kind = i;this.builder = imageNudgeBuilder;}@Override
    public final Object invoke() {switch (this.kind) {case 0:return HashCombiner.concat(new StringBuilder(), this.builder.imageTag, " createView() : will create image view");case 1:return HashCombiner.concat(new StringBuilder(), this.builder.imageTag, " createView() : completed");case 2:return HashCombiner.concat(new StringBuilder(), this.builder.imageTag, " getImageController(): Will create the image/gif controller");case 3:return HashCombiner.concat(new StringBuilder(), this.builder.imageTag, " getImageController(): Will create the image/gif controller");case 4:return HashCombiner.concat(new StringBuilder(), this.builder.imageTag, " onDisplaySizeChangeEnd(): ");default:return HashCombiner.concat(new StringBuilder(), this.builder.imageTag, " onDisplaySizeChangeEnd(): reloading gif ");}}}
