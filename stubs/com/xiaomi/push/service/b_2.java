// Stand-in for the push client's JobService, as app.push.ServiceMessageHandler finishes its jobs through jobFinished.
package com.xiaomi.push.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class b_2 extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
