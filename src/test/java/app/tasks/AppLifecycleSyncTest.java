/*
 * Robolectric test that starts the SDK for the LIFECYCLE app against the class's BackendStandIn
 * and checks what the activity lifecycle sends. It tracks one event, opens an activity with a deep
 * link and stops it, then waits for reports holding that event, a deviceType field and the link's
 * utm_source value. It then tracks a second event, runs an SdkTask directly, and waits for that
 * event to be reported as well.
 */
package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import analytics.AttributeBundle;
import app.internal.SdkInstanceCaches;
import app.model.SdkInstance;
import app.sync.SdkTask;

import backend.BackendStandIn;

import initialisation.InitConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.SdkStart;

// The SDK registers its activity callbacks once per process, on the first Application: this job
// has a class (and so a JVM) of its own.
@RunWith(RobolectricTestRunner.class)
public class AppLifecycleSyncTest {
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        // The app id that the test starts with is served an empty JSON config.
        backend.putConfig("LIFECYCLE", "{}");
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    private boolean sent(String eventName) {
        // The check matches the serialized text of all reports, so it turns true once any report
        // carries an EVENT_ACTION with this name.
        return backend.reports("LIFECYCLE").toString().contains("\"EVENT_ACTION\":\"" + eventName + "\"");
    }

    @Test
    public void appOpenTracksTheDeviceTypeAndTheDeepLinkSourceAndGoingToTheBackgroundSyncsAndTheForegroundFlushSyncsEveryInstance() {
        SdkInstance sdkInstance = SdkStart.start(backend, new InitConfig("LIFECYCLE"));
        Context context = RuntimeEnvironment.getApplication();
        SdkInstanceCaches.getCoreInstance(sdkInstance).trackEvent(context, "BACKGROUNDED", new AttributeBundle(2));

        Intent deepLink = new Intent(Intent.ACTION_VIEW, Uri.parse("shop://sale?utm_source=newsletter&utm_medium=email"));
        // setup drives the activity through to resumed, and stop then moves it off screen. The
        // wait below expects the BACKGROUNDED event, the device type and the newsletter source to
        // be sent after this.
        Robolectric.buildActivity(Activity.class, deepLink).setup().stop();

        SdkStart.await(() -> sent("BACKGROUNDED") && backend.reports("LIFECYCLE").toString().contains("deviceType")
                && backend.reports("LIFECYCLE").toString().contains("newsletter"));
        SdkInstanceCaches.getCoreInstance(sdkInstance).trackEvent(context, "FLUSHED", new AttributeBundle(2));
        new SdkTask(context, 0).run();
        SdkStart.await(() -> sent("FLUSHED"));
    }
}
