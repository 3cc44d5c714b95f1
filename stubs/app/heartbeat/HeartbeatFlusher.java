// Stand-in for Firebase's HeartBeatInfo: the heartbeat code of now, and storing today's heartbeat.
package app.heartbeat;

public interface HeartbeatFlusher {
    int getHeartbeatCode();

    void flushHeartbeats();
}
