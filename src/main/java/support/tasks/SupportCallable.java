/*
 * Runs TaskRunner.executeTask for a key, context and mode, with kind choosing the request shape:
 * kind 0 wraps a single TaskRequest in a list, and any other kind passes an ArrayList of requests
 * straight through.
 */
package support.tasks;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class SupportCallable implements Callable {
    public final int kind;
    public final String key;
    public final Context context;
    public final int mode;
    public final Object request;

    public SupportCallable(String str, Context context, Object obj, int i, int i2) {
        this.kind = i2;
        this.key = str;
        this.context = context;
        this.request = obj;
        this.mode = i;
    }

    @Override
    public final Object call() {
        int i = this.mode;
        Object obj = this.request;
        Context context = this.context;
        String str = this.key;
        switch (this.kind) {
            case 0:
                // The single request becomes an unmodifiable one-element list; a null request
                // fails requireNonNull with a NullPointerException, and any exception from
                // executeTask reaches the caller.
                Object[] requests = {(TaskRequest) obj};
                ArrayList list = new ArrayList<>(1);
                Object first = requests[0];
                Objects.requireNonNull(first);
                list.add(first);
                return TaskRunner.executeTask(str, context, Collections.unmodifiableList(list), i);
            default:
                TaskResult taskResult;
                try {
                    taskResult = TaskRunner.executeTask(str, context, (ArrayList) obj, i);
                } catch (Throwable unused) {
                    // Unlike kind 0, every failure here, including a request of the wrong type,
                    // becomes TaskResult(-3) instead of propagating.
                    taskResult = new TaskResult(-3);
                }
                return taskResult;
        }
    }
}
