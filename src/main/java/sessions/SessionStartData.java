package sessions;

/**
 * The start of a test in-app session: the campaign id it was opened for and its start tag.
 */
public final class SessionStartData {
    public final String sessionId;
    public final String startTime;

    /**
     * Both values are kept as the given strings; nothing is parsed.
     */
    public SessionStartData(String sessionId, String startTime) {
        this.sessionId = sessionId;
        this.startTime = startTime;
    }
}
