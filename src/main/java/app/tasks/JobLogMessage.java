/*
 * Builds, only when invoke is called, a log text about one job of the task handler. Kinds 0 and 1
 * report the job's tag as added to the queue (from submit and from execute), and any other kind
 * reports it removed.
 */
package app.tasks;

import app.feedback.TaskManager;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of the task handler (app.feedback.TaskManager) about one job, chosen by kind.
 */
public final class JobLogMessage implements Function0 {
    public final TaskManager taskManager;
    public final TaskEvent job;
    public final int kind;

    public JobLogMessage(TaskManager taskManager, TaskEvent job, int kind) {
        this.taskManager = taskManager;
        this.job = job;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 and 1, e.g. 2, falls to the removal text from onJobComplete.
        switch (kind) {
            case 0:
                return "Core_TaskHandlerImpl submit() : Job with tag " + job.tag + " added to queue";
            case 1:
                return "Core_TaskHandlerImpl execute() : Job with tag " + job.tag + " added to queue";
            default:
                return "Core_TaskHandlerImpl onJobComplete() : Job with tag " + job.tag + " removed from the queue";
        }
    }
}
