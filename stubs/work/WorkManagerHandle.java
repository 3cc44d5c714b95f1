// Stand-in for WorkManager's WorkManagerImpl as a handle that works are cancelled through.
package work;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class WorkManagerHandle {
    public final Set<String> cancelledIds = ConcurrentHashMap.newKeySet();
}
