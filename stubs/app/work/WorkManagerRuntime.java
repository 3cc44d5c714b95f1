// Stand-in for WorkManager's WorkManagerImpl as its cancel paths read it: the database, configuration and schedulers, and (as the work handle) the works cancelled by id or by unique name.
package app.work;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import work.WorkConfiguration;
import work.WorkManagerHandle;

public class WorkManagerRuntime extends WorkManagerHandle {
    public final WorkDatabase workDatabase;
    public final WorkConfiguration configuration;
    public final List schedulers = new ArrayList();
    public final Set<String> cancelledNames = ConcurrentHashMap.newKeySet();

    public WorkManagerRuntime(WorkDatabase workDatabase, WorkConfiguration configuration) {
        this.workDatabase = workDatabase;
        this.configuration = configuration;
    }
}
