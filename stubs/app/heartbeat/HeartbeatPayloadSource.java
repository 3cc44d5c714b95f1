// Stand-in for Firebase's HeartBeatController: the task that gives the gzipped, base64 heartbeat header.
package app.heartbeat;

import com.google.android.gms.tasks.Task;

public interface HeartbeatPayloadSource {
    Task getPayloadTask();
}
