package app.session;

import app.batch.data.BatchSource;

import java.util.Objects;

/**
 * A user session: its id, start date (ISO-8601), traffic source, and the time of the last interaction in it (startTime, extended by tracked events; a session expires sessionTimeout after it).
 */
public final class UserSession {
    public final String sessionId;
    public final String startDate;
    /**
     * Not final: the source can be replaced after the session is created.
     */
    public BatchSource source;
    /**
     * Set to the start when the session is created and moved on by each interaction.
     */
    public long startTime;

    public UserSession(String sessionId, String startDate, BatchSource source, long startTime) {
        this.sessionId = sessionId;
        this.startDate = startDate;
        this.source = source;
        this.startTime = startTime;
    }

    /**
     * startTime under the name the event tracker reads and moves on.
     */
    public long getLastInteractionTime() {
        return startTime;
    }

    public void setLastInteractionTime(long time) {
        this.startTime = time;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof UserSession)) {
            return false;
        }
        UserSession session = (UserSession) other;
        // Equality includes startTime, so the same session compares unequal to an earlier copy
        // once an interaction moves it on.
        return Objects.equals(sessionId, session.sessionId) && Objects.equals(startDate, session.startDate)
                && Objects.equals(source, session.source) && startTime == session.startTime;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, including the mutable source and startTime, so a session
        // held in a hashed set or as a map key must not change while stored.
        return Objects.hash(sessionId, startDate, source, startTime);
    }

    @Override
    public String toString() {
        return "UserSession(sessionId=" + sessionId + ", startDate=" + startDate + ", source=" + source + ", lastInteractionTime=" + startTime + ')';
    }
}
