package helpers;

import kotlin.jvm.functions.Function0;

/**
 * Log texts about a task run from a lazy block, chosen by kind.
 */
public final class TaskMessage implements Function0 {
    public final int kind;
    public final Function0 task;

    public TaskMessage(int kind, Function0 task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final Object invoke() {
        // The task is printed through its own toString when the text is built.
        return "Core_TaskRunner run(): executing task " + this.task;
    }
}
