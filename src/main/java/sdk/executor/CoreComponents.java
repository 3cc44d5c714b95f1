/*
 * Bundles an executor, a request dispatcher, a job queue, a thread configuration and a storage
 * manager, all fixed at construction, in one object typed as a DeviceAddCallback.
 */
package sdk.executor;

import runtime.LogTags;
import dispatch.RequestDispatcher;
import jobs.JobQueue;
import threading.ThreadConfig;
import storage.StorageManager;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class CoreComponents implements DeviceAddCallback {
    /**
     * One logger shared by all instances, named after the LogTags class rather than this one.
     */
    public static final Logger logger = Logger.getLogger(LogTags.class.getName());

    public final StorageManager storage;

    public final RequestDispatcher dispatcher;

    public final JobQueue taskQueue;

    public final ThreadConfig threadConfig;

    public final Executor executor;

    public CoreComponents(
            Executor executor,
            RequestDispatcher dispatcher,
            JobQueue taskQueue,
            ThreadConfig threadConfig,
            StorageManager storage
    ) {
        this.executor = executor;
        this.dispatcher = dispatcher;
        this.taskQueue = taskQueue;
        this.threadConfig = threadConfig;
        this.storage = storage;
    }
}
