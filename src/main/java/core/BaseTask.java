/*
 * Base for tasks that carry a fixed type and priority and do their work in execute, using a
 * TaskContext.
 */
package core;

import tasks.TaskContext;

public abstract class BaseTask {
    public final int type;
    public final int priority;

    public BaseTask(int type, int priority) {
        this.type = type;
        this.priority = priority;
    }

    public abstract void execute(TaskContext ctx);
}
