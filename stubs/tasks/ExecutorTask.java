// Stand-in for WorkManager's main-thread executor of WorkManagerTaskExecutor (kind 1): posts each task on the owner's main-thread Handler.
package tasks;

import android.os.Handler;

import java.util.concurrent.Executor;

import app.push.NotificationBuilderParams;

public final class ExecutorTask implements Executor {
    public final NotificationBuilderParams owner;
    public final int kind;

    public ExecutorTask(NotificationBuilderParams owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        ((Handler) owner.config).post(command);
    }
}
