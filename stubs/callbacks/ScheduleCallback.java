// Stand-in for the event transport's TransportScheduleCallback.
package callbacks;

public interface ScheduleCallback {
    void onScheduled(Exception error);
}
