package events;

import app.inapp.SessionHolder;
import inapp.model.SessionTerminationReason;

/**
 * A test in-app session that ends, and why.
 */
public final class LifecycleEvent {
    public final SessionTerminationReason reason;
    public final SessionHolder session;

    /**
     * The reason's name and the session's campaign id go into the termination test event.
     */
    public LifecycleEvent(SessionTerminationReason reason, SessionHolder session) {
        this.reason = reason;
        this.session = session;
    }
}
