package helpers;

import android.content.Context;

import app.inapp.SessionHolder;
import app.inapp.TestEvent;
import app.model.SdkInstance;
import app.tasks.TaskEvent;
import app.utils.CommonUtils;
import events.LifecycleEvent;
import inapp.InAppController;
import inapp.InAppInstanceProvider;
import inapp.InAppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * In-app jobs queued from background tasks: ending a test in-app session and resetting the shown view state.
 */
public final class InAppJobs {
    private InAppJobs() {
    }

    /**
     * Ends the saved test session for the event's reason, then starts the session the controller
     * holds as pending (set before this job was queued).
     */
    public static TaskEvent createLifecycleJob(final Context context, final SdkInstance sdkInstance, final LifecycleEvent event) {
        return new TaskEvent("TEST_INAPP_SESSION_TERMINATION", false, new Runnable() {
            @Override
            public void run() {
                JSONObject state = InAppUtils.getCurrentState(sdkInstance);
                try {
                    // If the second put fails, the reason is already added, so the event may carry
                    // it without the campaign id.
                    state.put("reason", event.reason.name()).put("campaign_id", event.session.campaignId);
                } catch (JSONException e) {
                    // the event is still tracked with the plain state
                }
                CommonUtils.trackTestEvent(sdkInstance, new TestEvent("TEST_INAPP_SESSION_TERMINATED", state, System.currentTimeMillis()));
                InAppInstanceProvider.getTestInAppHelper(sdkInstance).flushEvents();
                InAppController controller = InAppInstanceProvider.getController(sdkInstance);
                // The pending session starts only after the ended one has been tracked and its
                // events flushed.
                SessionHolder pending = controller.currentSession;
                // With no pending session, the job only ends the old one.
                if (pending != null) {
                    controller.startSession(context, pending);
                }
            }
        });
    }

    /** Forgets the screen data kept for the campaign on screen, which was just dismissed. */
    public static void resetViewState(Context context, SdkInstance sdkInstance) {
        InAppInstanceProvider.getCacheForInstance(sdkInstance).lastScreenData = null;
    }
}
