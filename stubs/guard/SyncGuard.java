// Stand-in for the event transport's SynchronizationGuard.
package guard;

public interface SyncGuard {
    Object runCriticalSection(CriticalSection section);

    interface CriticalSection {
        Object execute();
    }
}
