// Stand-in for the event transport's EventStore, which is also its synchronization guard.
package store;

import guard.SyncGuard;

public interface EventStore extends SyncGuard {
}
