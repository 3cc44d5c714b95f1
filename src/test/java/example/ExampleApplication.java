// The example host: an app that initialises the SDK for one workspace in its onCreate, with the
// data center that the system property sdk.dataCenter.DATA_CENTER_1 points at (the backend
// stand-in when ExampleStartTest runs it), and logs when the SDK tells it that setup is done.
package example;

import android.app.Application;
import android.util.Log;

import com.moengage.core.MoEngage;

import app.config.LogConfig;
import app.config.NotificationConfig;
import app.internal.SdkInstanceCaches;
import app.res.R;

import core.DataCenter;
import initialisation.InitConfig;

public class ExampleApplication extends Application {
    public static final String WORKSPACE_ID = "EXAMPLE_WORKSPACE";

    public static volatile Thread initialisedOn;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before initialise is called, so the setup notice cannot come before a
        // listener exists.
        SdkInstanceCaches.addInitialisationListener(WORKSPACE_ID, appId -> {
            // Written on the thread the listener runs on and read from the test thread, hence
            // volatile. The test expects the main thread here.
            initialisedOn = Thread.currentThread();
            Log.i("ExampleApplication", "SDK initialised for " + appId);
        });
        InitConfig initConfig = new InitConfig(WORKSPACE_ID);
        initConfig.dataCenter = DataCenter.DATA_CENTER_1;
        // Verbose logs, also in a release build, so that the start can be followed.
        initConfig.log = new LogConfig(5, true);
        initConfig.push.meta = new NotificationConfig(R.drawable.push_small_icon, -1, -1, false, true, true, false);
        MoEngage.a.initialise(initConfig, this);
    }
}
