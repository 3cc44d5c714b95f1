/*
 * Holds two shared objects, an executor service and an Android Handler, each built by a
 * ComponentFactory the first time its Lazy is read. The getters cast the Lazy value to its type.
 * The main executor posts tasks through that handler instead of running them on the calling
 * thread.
 */
package core2;

import kotlin.Lazy;

import kotlin.LazyKt;

import android.os.Handler;

import providers.ComponentFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public abstract class ExecutorProvider {
    /**
     * Kind 11 of the factory builds the value, and only when getExecutor first reads it.
     */
    public static final Lazy executor = LazyKt.lazy(new ComponentFactory(11));
    public static final Lazy mainHandler = LazyKt.lazy(new ComponentFactory(12));

    public static ExecutorService getExecutor() {
        return (ExecutorService) executor.getValue();
    }

    public static Handler getMainHandler() {
        return (Handler) mainHandler.getValue();
    }

    /** Runs each task on the main thread through the main handler. */
    public static Executor getMainExecutor() {
        // Each call returns a new lambda, and the boolean result of post is dropped, so a task the
        // handler refuses is not reported.
        return task -> getMainHandler().post(task);
    }
}
