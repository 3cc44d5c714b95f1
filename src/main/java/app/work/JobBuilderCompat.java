/*
 * Sets a trace tag on a JobInfo builder in a single static call.
 */
package app.work;

import android.app.job.JobInfo;

public abstract class JobBuilderCompat {
    public static void setTraceTag(JobInfo.Builder builder, String str) {
        builder.setTraceTag(str);
    }
}
