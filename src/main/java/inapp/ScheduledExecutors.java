/*
 * Shares one single-threaded scheduled executor, so tasks submitted to it run one at a time.
 */
package inapp;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class ScheduledExecutors {
    public static final ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
}
