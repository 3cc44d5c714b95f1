// Click on a native in-app widget with actions: runs its actions; a dismiss action removes the in-app view from the screen.
package inapp.nativeview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

import app.action.Action;
import app.logging.Logger2;
import app.model.SdkInstance;
import app.models.InAppPayload;
import kotlin.jvm.functions.Function0;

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
        for (Action action : actions) {
            Logger2.log(sdkInstance.logger, 0, null, null, (Function0<String>) () -> TAG + " onClick() : campaign: " + payload.campaignId + ", action: " + action, 7);
            if ("dismiss".equalsIgnoreCase(action.actionType) || "close".equalsIgnoreCase(action.actionType)) {
                if (inAppView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) inAppView.getParent()).removeView(inAppView);
                }
            }
        }
    }
}
