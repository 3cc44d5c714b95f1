// Steps the job tests share: tracking on an instance's queue, waiting for its queue, a flush, and reading what the backend stand-in received.
package app.helper;

import analytics.AttributeBundle;
import android.content.Context;

import app.internal.SdkInstanceCaches;
import app.model.SdkInstance;
import app.sync.SessionEventType;
import app.sync.SessionWorkScheduler;
import app.tasks.TaskEvent;

import backend.BackendStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import testing.SdkStart;

public final class JobSteps {
    private JobSteps() {
    }

    /** Tracks the event on the instance's queue, as the SDK's own jobs do, and waits for it. */
    public static void track(SdkInstance sdkInstance, String name, boolean interactive) {
        Context context = RuntimeEnvironment.getApplication();
        AttributeBundle attributes = new AttributeBundle(2);
        attributes.isInteractive = interactive;
        sdkInstance.taskHandler.submit(new TaskEvent("TRACK_EVENT", false, () ->
                SdkInstanceCaches.getCoreInstance(sdkInstance).trackEvent(context, name, attributes)));
        // After the drain the event is stored but not yet sent; flush sends it.
        drain(sdkInstance);
    }

    /** Waits until the jobs queued so far on the instance's queue have run. */
    public static void drain(SdkInstance sdkInstance) {
        CountDownLatch done = new CountDownLatch(1);
        // This waits for earlier jobs only if the queue runs them one at a time in the order
        // submitted.
        sdkInstance.taskHandler.submit(new TaskEvent("TEST_DRAIN", false, done::countDown));
        SdkStart.await(() -> done.getCount() == 0);
    }

    /** Batches and sends the stored data, and waits until the backend has answered. */
    public static void flush(SdkInstance sdkInstance) {
        // The drain waits for the backend's answer only if the sync runs on the instance's queue.
        SessionWorkScheduler.syncData(RuntimeEnvironment.getApplication(), sdkInstance, SessionEventType.SYNC_INTERACTION_DATA_METHOD_TRIGGERED, false);
        drain(sdkInstance);
    }

    /** The data points of that event the backend received, in order. */
    public static List<JSONObject> events(BackendStandIn backend, String appId, String eventName) throws Exception {
        List<JSONObject> events = new ArrayList<>();
        for (JSONObject report : backend.reports(appId)) {
            JSONArray views = report.getJSONArray("viewsInfo");
            for (int i = 0; i < views.length(); i++) {
                // Only an exact EVENT_ACTION match counts.
                if (eventName.equals(views.getJSONObject(i).getString("EVENT_ACTION"))) {
                    events.add(views.getJSONObject(i));
                }
            }
        }
        return events;
    }

    /** The report that carried the event. */
    public static JSONObject reportWith(BackendStandIn backend, String appId, String eventName) throws Exception {
        for (JSONObject report : backend.reports(appId)) {
            // Matches the quoted name anywhere in viewsInfo, not only in EVENT_ACTION; the first
            // matching report is returned.
            if (report.getJSONArray("viewsInfo").toString().contains("\"" + eventName + "\"")) {
                return report;
            }
        }
        throw new AssertionError(eventName + " not received");
    }
}
