// Stand-in for WorkManager's WorkManagerImpl (context, database, configuration and schedulers), as DispatchTask reads it.
package workmanager;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;

import work.WorkConfiguration;

public class WorkImpl {
    public final Context context;
    public final WorkDatabase database;
    public final WorkConfiguration configuration;
    public final List schedulers = new ArrayList();

    public WorkImpl(Context context, WorkDatabase database, WorkConfiguration configuration) {
        this.context = context;
        this.database = database;
        this.configuration = configuration;
    }
}
