// The app's listener for a custom action of an in-app widget: it gets the campaign id and the action's payload.
package inapp;

import android.content.Context;

public interface ClickActionListener {
    void onCustomAction(Context context, String campaignId, String customPayload);
}
