/*
 * Each click is first passed to InAppUtils.trackInAppClicked. The actions then run in list order,
 * and run picks a branch for each by action type. A failing action is logged and the loop moves on
 * to the next.
 */
package inapp.nativeview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.List;

import app.action.Action;
import app.action.CopyAction;
import app.action.CustomAction;
import app.action.NavigateAction;
import app.internal.PushActionHandler;
import app.logging.Logger2;
import app.model.SdkInstance;
import app.models.InAppPayload;
import inapp.ClickActionListener;
import inapp.InAppInstanceProvider;
import inapp.InAppUtils;
import kotlin.jvm.functions.Function0;

/**
 * Click on a native in-app widget with actions: the click is tracked, then each action runs: navigate to a screen or
 * a link, dismiss the in-app, track an event or attribute, copy a text, or hand a custom payload to the app's listeners.
 */
public final class NativeClickListener implements View.OnClickListener {
    private static final String TAG = "InApp_9.4.0_NativeClickListener";

    public final SdkInstance sdkInstance;
    public final List<Action> actions;
    public final RelativeLayout inAppView;
    public final InAppPayload payload;

    public NativeClickListener(SdkInstance sdkInstance, List<Action> actions, RelativeLayout inAppView, InAppPayload payload) {
        this.sdkInstance = sdkInstance;
        this.actions = actions;
        this.inAppView = inAppView;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // Runs once per click, before and outside the action loop, so it happens even when the
        // list is empty or every action fails.
        InAppUtils.trackInAppClicked(context.getApplicationContext(), sdkInstance, payload);
        for (Action action : actions) {
            Logger2.log(sdkInstance.logger, 0, null, null, (Function0<String>) () -> TAG + " onClick() : campaign: " + payload.campaignId + ", action: " + action, 7);
            // Each action has its own try, so an exception in one, such as an unknown activity
            // class, is logged and the rest still run.
            try {
                run(context, action);
            } catch (Throwable t) {
                Logger2.log(sdkInstance.logger, 1, t, null, (Function0<String>) () -> TAG + " onClick() : ", 4);
            }
        }
    }

    private void run(Context context, Action action) throws Exception {
        // Checked first and ignoring case, so an action typed dismiss or close is dismissed even
        // if it is a NavigateAction or CopyAction. A type matching no branch does nothing.
        if ("dismiss".equalsIgnoreCase(action.actionType) || "close".equalsIgnoreCase(action.actionType)) {
            InAppInstanceProvider.getViewHandler(sdkInstance).dismissCampaign(context, inAppView, com.bumptech.glide.c_2.Q(sdkInstance, payload));
        } else if (action instanceof NavigateAction) {
            navigate(context, (NavigateAction) action);
        } else if ("track".equals(action.actionType)) {
            new PushActionHandler(sdkInstance, 0).handleTrackAction(context.getApplicationContext(), action);
        } else if (action instanceof CopyAction) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("coupon code", ((CopyAction) action).textToCopy));
            // optString gives an empty default when there is no message, and the trim check keeps
            // a blank message from showing a toast.
            String message = action.payload.optString("message", "");
            if (!message.trim().isEmpty()) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        } else if (action instanceof CustomAction) {
            for (ClickActionListener listener : InAppInstanceProvider.getInAppController(sdkInstance).clickActionListeners) {
                listener.onCustomAction(context.getApplicationContext(), payload.campaignId, ((CustomAction) action).customPayload);
            }
        }
    }

    /** A screen is an activity class of the app, started with the key-value pairs; other types open the url. */
    private static void navigate(Context context, NavigateAction action) throws Exception {
        // A missing bundle becomes an empty one, so both branches below can read it without a null
        // check.
        Bundle extras = action.keyValue == null ? new Bundle() : action.keyValue;
        Intent intent;
        if ("screenName".equals(action.navigationType)) {
            // Class.forName throws when no class has that name; onClick catches and logs it.
            intent = new Intent(context, Class.forName(action.navigationUrl)).putExtras(extras);
        } else {
            Uri.Builder uri = Uri.parse(action.navigationUrl).buildUpon();
            // Each extra becomes a query parameter; for example, extras holding id mapped to "7"
            // turn url u into u?id=7.
            for (String key : extras.keySet()) {
                uri.appendQueryParameter(key, extras.getString(key));
            }
            intent = new Intent(Intent.ACTION_VIEW, uri.build());
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
