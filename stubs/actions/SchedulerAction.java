// Stand-in for the event transport scheduler's critical-section lambda (persist and schedule an event).
package actions;

import guard.SyncGuard;
import scheduling.EventScheduler;
import transport.EventDestination;
import transport.EventRecord;

public final class SchedulerAction implements SyncGuard.CriticalSection {
    public final EventScheduler scheduler;
    public final EventDestination destination;
    public final EventRecord event;
    public final int kind;

    public SchedulerAction(EventScheduler scheduler, EventDestination destination, EventRecord event, int kind) {
        this.scheduler = scheduler;
        this.destination = destination;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public Object execute() {
        return null;
    }
}
