// Stand-in for WorkManager's WorkManagerImpl (context, database, configuration and schedulers), as DispatchTask and the cancel paths read it; it keeps the works cancelled by id or by unique name.
package workmanager;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import work.WorkConfiguration;

public class WorkImpl {
    public final Context context;
    public final WorkDatabase workDatabase;
    public final WorkConfiguration configuration;
    public final List schedulers = new ArrayList();
    public final Set<String> cancelledIds = ConcurrentHashMap.newKeySet();
    public final Set<String> cancelledNames = ConcurrentHashMap.newKeySet();

    public WorkImpl(Context context, WorkDatabase workDatabase, WorkConfiguration configuration) {
        this.context = context;
        this.workDatabase = workDatabase;
        this.configuration = configuration;
    }
}
