// Stand-in for Firebase's HeartBeatResult: one user agent and the dates stored under it.
package app.heartbeat;

import java.util.List;

public final class SingleDateHeartbeat {
    public final String userAgent;
    public final List<String> dates;

    public SingleDateHeartbeat(String userAgent, List<String> dates) {
        this.userAgent = userAgent;
        this.dates = dates;
    }
}
