// The resizeable nudge builder, under the name the controller auto-hide task (TaskRunnable kind 26) casts to.
package inapp.nudge

typealias NudgeViewHolder = ResizeableNudgeBuilder
