package events;

import app.logging.Logger2;
import app.model.SdkInstance;
import app.tasks.TaskEvent;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * An instance's state notifier: tells every registered observer of each state change, on the instance's task queue or on the caller's thread as the payload asks.
 */
public final class SessionEventDispatcher {
    public final SdkInstance sdkInstance;
    /**
     * A copy-on-write set lets observers be added while a dispatch iterates, without a
     * ConcurrentModificationException. The loop sees the set as it was when it began.
     */
    public final Set<EventObserver> listeners = new CopyOnWriteArraySet<>();

    public SessionEventDispatcher(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    /**
     * Each observer runs in its own try, so one failing observer does not keep the others from
     * being told.
     */
    public final void dispatch(EventPayload payload) {
        Logger2.log(sdkInstance.tagManager, 0, null, null, new SessionLogMessage(this, payload, 3), 7);
        for (EventObserver observer : listeners) {
            Runnable notify = () -> {
                try {
                    observer.onEvent(payload);
                } catch (Throwable e) {
                    Logger2.log(sdkInstance.tagManager, 1, e, null, new SessionLogMessage(this, payload, 4), 4);
                }
            };
            if (payload.isAsync) {
                // Each observer gets its own task, tagged with the event type. Observers queued
                // this way run after dispatch returns.
                sdkInstance.taskHandler.submit(new TaskEvent("STATE_OBSERVER_" + payload.type, false, notify));
            } else {
                notify.run();
            }
        }
    }
}
