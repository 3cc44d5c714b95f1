package app.feedback;

import app.authorization.CampaignProcessor;
import app.logging.Logger2;
import app.sync.MiscMessage;
import app.tasks.TaskEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

// An instance's task handler: queues jobs on one background thread, runs others at once on a pool, and refuses a synchronous job whose tag is still pending.
public final class TaskManager {
    public final Logger2 logger;
    /**
     * Tags of synchronous jobs that were accepted and have not finished yet.
     */
    public final HashSet activeJobs = new HashSet();
    /**
     * Work handed over while the SDK could not run it; kept in arrival order.
     */
    public final ArrayList pendingTasks = new ArrayList();
    private final ExecutorService queue;
    private final ExecutorService pool;

    /**
     * The threads of both executors carry threadName.
     */
    public TaskManager(Logger2 logger, String threadName) {
        this.logger = logger;
        // Every thread gets the same name, so a thread dump does not tell the queue's thread from
        // the pool's threads.
        ThreadFactory threads = runnable -> new Thread(runnable, threadName);
        // One thread, so submitted work runs in order.
        this.queue = Executors.newSingleThreadExecutor(threads);
        // Starts a new thread whenever none is idle and has no upper bound. Idle threads are
        // reused.
        this.pool = Executors.newCachedThreadPool(threads);
    }

    /**
     * Queues the job behind earlier submitted work; returns false when a synchronous job with the
     * same tag is still pending.
     */
    public boolean submit(TaskEvent job) {
        return addJob(job, this.queue, "submit()");
    }

    /**
     * Runs the job on the pool without waiting for queued work; same refusal rule as submit.
     */
    public boolean execute(TaskEvent job) {
        return addJob(job, this.pool, "execute()");
    }

    /**
     * Plain runnables skip the tag check and are never refused.
     */
    public void submitRunnable(Runnable runnable) {
        this.queue.execute(runnable);
    }

    public void executeRunnable(Runnable runnable) {
        this.pool.execute(runnable);
    }

    /**
     * The same as executeRunnable, for Kotlin callers that hand a lambda.
     */
    public void execute(Runnable runnable) {
        executeRunnable(runnable);
    }

    public void addToPendingQueue(Runnable runnable) {
        // Locked on the list itself, so adds from several threads do not interleave.
        synchronized (this.pendingTasks) {
            this.pendingTasks.add(runnable);
        }
    }

    private boolean canAddJobToQueue(TaskEvent job) {
        // Asynchronous jobs are always accepted, even when their tag is in use.
        boolean canAdd = !job.isSynchronous || !this.activeJobs.contains(job.tag);
        Logger2.log(this.logger, 0, null, null, new MiscMessage(1, this, job, canAdd), 7);
        return canAdd;
    }

    private boolean addJob(final TaskEvent job, ExecutorService executor, final String method) {
        try {
            // The check and the add happen under one lock, so two callers with the same tag cannot
            // both pass.
            synchronized (this.activeJobs) {
                if (!canAddJobToQueue(job)) {
                    Logger2.log(this.logger, 0, null, null, () -> "Core_TaskHandlerImpl " + method + " : Job with tag " + job.tag + " cannot be added to queue", 7);
                    return false;
                }
                if (job.isSynchronous) {
                    this.activeJobs.add(job.tag);
                }
            }
            Logger2.log(this.logger, 0, null, null, () -> "Core_TaskHandlerImpl " + method + " : Job with tag " + job.tag + " added to queue", 7);
            // An executor that rejects the job throws here, and the catch below releases the tag
            // it just took.
            executor.execute(() -> runJob(job));
            return true;
        } catch (Throwable t) {
            synchronized (this.activeJobs) {
                if (job.isSynchronous) {
                    this.activeJobs.remove(job.tag);
                }
            }
            Logger2.log(this.logger, 1, t, null, () -> "Core_TaskHandlerImpl " + method + " : ", 4);
            return false;
        }
    }

    private void runJob(TaskEvent job) {
        try {
            // A failure is logged and swallowed, so one failing job does not end the queue's
            // thread.
            job.runnable.run();
        } catch (Throwable t) {
            Logger2.log(this.logger, 1, t, null, () -> "Core_TaskHandlerImpl runJob() : Job with tag " + job.tag + " failed", 4);
        } finally {
            // The tag is released even when the job fails, so the next job with it is accepted.
            if (job.isSynchronous) {
                synchronized (this.activeJobs) {
                    new CampaignProcessor(this, 6).invoke(job);
                }
            }
        }
    }
}
