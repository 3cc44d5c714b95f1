// Stand-in for the datatransport DefaultScheduler's critical-section lambda (persist the event in the event store, then schedule its upload), as BackgroundTask kind 1 passes it to the guard; nothing builds a kind-1 BackgroundTask and the EventScheduler stand-in holds no event store or work scheduler, so no caller relies on its effect and execute() does nothing.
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
