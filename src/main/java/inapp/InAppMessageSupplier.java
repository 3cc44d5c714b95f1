/*
 * Turns a numeric kind into one tagged log line for the in-app show jobs, and DaoLogMessage reuses
 * it unchanged. The text is built afresh on each invoke call, and only kind decides which line
 * comes back.
 */
package inapp;

import app.inapp.data.InAppDao;
import kotlin.jvm.functions.Function0;

/**
 * Log texts of the in-app show jobs (general, self-handled and triggered) that choose and fetch a campaign through InAppDao.
 */
public class InAppMessageSupplier implements Function0<String> {
    /**
     * Every returned text starts with this tag, followed by the job's method name.
     */
    private static final String TAG = "InApp_ShowInAppTask";
    public final InAppDao dao;
    /**
     * Kinds are grouped by job: 1 to 5 are the general job; 0, 10 and 21 to 25 are the
     * self-handled job; 13 to 19 are the triggered job.
     */
    public final int kind;

    public InAppMessageSupplier(InAppDao dao, int kind) {
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        // For example, kind 14 returns "InApp_ShowInAppTask showTriggeredInApp() : No suitable
        // campaign found".
        switch (kind) {
            case 0: return TAG + " showSelfHandledInApp() : Will try to show a self-handled in-app";
            case 1: return TAG + " showGeneralInApp() : Will try to show a general in-app";
            case 2: return TAG + " showGeneralInApp() : No suitable campaign found";
            case 3: return TAG + " showGeneralInApp() : Campaign payload is empty, cannot show";
            case 4: return TAG + " showGeneralInApp() : Campaign is delayed, scheduling it";
            // Kinds 5 and 25 return only their job's prefix, with nothing after the colon.
            case 5: return TAG + " showGeneralInApp() : ";
            case 10: return TAG + " showSelfHandledInApp() : No suitable campaign found";
            case 21: return TAG + " showSelfHandledInApp() : Campaign payload is empty, cannot show";
            case 22: return TAG + " showSelfHandledInApp() : Campaign is delayed, scheduling it";
            case 23: return TAG + " showSelfHandledInApp() : Self-handled campaign, passing it to the app";
            case 24: return TAG + " showSelfHandledInApp() : Not a self-handled campaign, building its view";
            case 25: return TAG + " showSelfHandledInApp() : ";
            case 13: return TAG + " showTriggeredInApp() : In-app cannot be shown now";
            case 14: return TAG + " showTriggeredInApp() : No suitable campaign found";
            case 15: return TAG + " showTriggeredInApp() : No event data for the chosen campaign";
            case 16: return TAG + " showTriggeredInApp() : Campaign payload is empty, cannot show";
            case 17: return TAG + " showTriggeredInApp() : Campaign is delayed, scheduling it";
            case 18: return TAG + " showTriggeredInApp() : Self-handled campaign, passing it to the app";
            case 19: return TAG + " showTriggeredInApp() : Building the campaign's view";
            // Every other kind falls through here and gets the bare triggered-job prefix,
            // including 6 to 9, 11, 12, 20, numbers above 25 and negative numbers.
            default: return TAG + " showTriggeredInApp() : ";
        }
    }
}
