// Stand-in for the event transport's DefaultScheduler.
package scheduling;

import backends.BackendRegistry;
import guard.SyncGuard;

import java.util.logging.Logger;

public final class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger("EventScheduler");
    public final BackendRegistry backendRegistry;
    public final SyncGuard guard;

    public EventScheduler(BackendRegistry backendRegistry, SyncGuard guard) {
        this.backendRegistry = backendRegistry;
        this.guard = guard;
    }
}
