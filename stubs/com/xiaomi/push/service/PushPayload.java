// Stand-in for WorkManager's OneTimeWorkRequest.Builder (R8 placed it under this package; its spec is the field content, its tags the field tags), as the trigger evaluator builds its delayed job.
package com.xiaomi.push.service;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import specs.WorkSpec;
import work.WorkRequest;

public final class PushPayload {
    public final Class<?> workerClass;
    public final WorkSpec content;
    public final Set<String> tags = new LinkedHashSet<String>();
    /** The tag of the job role under this R8 name, which names its log lines ("<tag> execute(): ", DispatchTask kind 6). */
    public Object tag;

    public PushPayload(Class<?> workerClass) {
        this.workerClass = workerClass;
        this.content = new WorkSpec(workerClass.getName());
        tags.add(workerClass.getName());
    }

    public PushPayload setInitialDelay(long duration, TimeUnit timeUnit) {
        content.initialDelay = timeUnit.toMillis(duration);
        return this;
    }

    public WorkRequest build() {
        return new WorkRequest(workerClass, content, tags);
    }
}
