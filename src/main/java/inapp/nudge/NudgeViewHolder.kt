package inapp.nudge

/**
 * The resizeable nudge builder, under the name the controller auto-hide task (TaskRunnable kind 26) casts to.
 */
typealias NudgeViewHolder = ResizeableNudgeBuilder
