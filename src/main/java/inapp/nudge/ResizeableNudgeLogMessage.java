/*
 * Gives the resizeable nudge builder's fixed progress messages for background image handling,
 * animator building, media controller display, controller buttons and resize controller setup.
 * Each message is produced by handing a new StringBuilder, the builder's tag and the text to
 * HashCombiner.concat.
 */
package inapp.nudge;

import kotlin.jvm.functions.Function0;
import util.HashCombiner;

/**
 * Kinds 0 to 7 have listed texts; any other value yields the addScreenControllers message.
 */
public final class ResizeableNudgeLogMessage implements Function0 {public final int kind;public final ResizeableNudgeBuilder builder;public ResizeableNudgeLogMessage(ResizeableNudgeBuilder nudgeBuilder, int i) {this.kind = i;this.builder = nudgeBuilder;}@Override
    public final Object invoke() {switch (this.kind) {case 0:return HashCombiner.concat(new StringBuilder(), this.builder.tag, " handleBackgroundImageForResizeableNudge() : ");case 1:return HashCombiner.concat(new StringBuilder(), this.builder.tag, " handleBackgroundImageForResizeableNudge() : completed");case 2:return HashCombiner.concat(new StringBuilder(), this.builder.tag, " getResizeValueAnimator(): completed");case 3:return HashCombiner.concat(new StringBuilder(), this.builder.tag, " showMediaController(): ");case 4:return HashCombiner.concat(new StringBuilder(), this.builder.tag, " showMediaController(): ");case 5:return HashCombiner.concat(new StringBuilder(), this.builder.tag, " showMediaController(): completed");case 6:return HashCombiner.concat(new StringBuilder(), this.builder.tag, " getControllerButton() : ");case 7:return HashCombiner.concat(new StringBuilder(), this.builder.tag, " getControllerButton() : completed");default:return HashCombiner.concat(new StringBuilder(), this.builder.tag, " addScreenControllers(): Will try to add displaySize controllers to media controller");}}}
