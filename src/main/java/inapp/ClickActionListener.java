package inapp;

import android.content.Context;

/**
 * The app's listener for a custom action of an in-app widget: it gets the campaign id and the action's payload.
 */
public interface ClickActionListener {
    /**
     * The campaign id tells the app which in-app the action came from.
     */
    void onCustomAction(Context context, String campaignId, String customPayload);
}
