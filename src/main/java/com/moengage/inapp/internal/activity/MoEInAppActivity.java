package com.moengage.inapp.internal.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.Map;

import app.internal.InstanceMap;
import app.logging.Logger2;
import app.model.SdkInstance;
import inapp.InAppInstanceProvider;
import inapp.InAppModuleManager;

/**
 * The SDK's own activity for in-apps: a transparent screen that becomes the current activity, so a pending in-app can attach to it when the app has none in front.
 */
public class MoEInAppActivity extends Activity {
    private static final String TAG = "InApp_9.4.0_InAppActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity registers before any show is attempted, so a pending in-app finds it as the
        // current activity.
        InAppModuleManager.registerActivity(this);
        // Each instance shows what is pending for this screen.
        for (Object value : ((Map<?, ?>) InstanceMap.getAllInstances()).values()) {
            SdkInstance sdkInstance = (SdkInstance) value;
            // A failure in one instance is logged and does not stop the other instances.
            try {
                InAppInstanceProvider.getInAppController(sdkInstance).showInAppIfPossible(getApplicationContext());
            } catch (Throwable t) {
                Logger2.log(sdkInstance.logger, 1, t, null, () -> TAG + " onResume() : ", 4);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering on pause stops in-apps from targeting this screen once it is no longer in
        // front.
        InAppModuleManager.unRegisterActivity(this);
    }
}
