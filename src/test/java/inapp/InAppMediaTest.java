package inapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import app.inapp.layout.LayoutConfig;
import app.model.SdkInstance;

import backend.BackendStandIn;

import com.sun.net.httpserver.HttpServer;

import initialisation.InitConfig;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import testing.SdkStart;

import video.VideoPlayerView;

@RunWith(RobolectricTestRunner.class)
public class InAppMediaTest {
    private static final String APP_ID = "INAPP_MEDIA";
    private static final int NUDGE_ROOT_ID = 20005;
    private static BackendStandIn backend;
    private static HttpServer media;
    private static SdkInstance sdkInstance;
    private static Activity activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        media = InAppNudgeSizesTest.serveMedia("/media/", "gif", "video/mp4");
        backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        backend.putConfig(APP_ID, "{}");
        backend.putCampaign("video", InAppNudgeSizesTest.mediaNudge("video", "MINIMISED", new JSONObject().put("type", "VIDEO")
                .put("content", InAppNudgeSizesTest.videoUrl(media)).put("style", new JSONObject().put("width", 100))));
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
        media.stop(0);
    }

    @Before
    public void openApp() {
        if (sdkInstance == null) {
            sdkInstance = SdkStart.start(backend, new InitConfig(APP_ID));
            activity = Robolectric.buildActivity(Activity.class).setup().get();
            SdkStart.await(() -> !InAppInstanceProvider.getCache(sdkInstance).nudgeCampaigns.isEmpty());
        }
    }

    @Test
    public void aVideoNudgePlaysOnPrepareAndItsControlsPauseAndToggleTheSound() {
        InAppNudgeSizesTest.describeVideo(activity, sdkInstance, "video", InAppNudgeSizesTest.videoUrl(media));
        InAppInstanceProvider.getInAppController(sdkInstance).showNudge(activity, LayoutConfig.BOTTOM);
        SdkStart.await(() -> activity.getWindow().getDecorView().findViewById(NUDGE_ROOT_ID) != null);
        VideoPlayerView video = InAppNudgeSizesTest.find(activity.getWindow().getDecorView().findViewById(NUDGE_ROOT_ID));
        ViewGroup controls = InAppNudgeSizesTest.controls(video);
        View play = controls.getChildAt(0);
        View pause = controls.getChildAt(1);
        View soundOn = controls.getChildAt(2);
        View soundOff = controls.getChildAt(3);
        MediaPlayer player = new MediaPlayer();

        shadowOf(video).getOnPreparedListener().onPrepared(player);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(View.VISIBLE, pause.getVisibility());
        assertEquals(View.VISIBLE, soundOn.getVisibility());

        pause.performClick();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        assertEquals(VideoPlayerView.PlaybackState.PAUSED, video.playbackState);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.GONE, pause.getVisibility());
        play.performClick();
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals(View.VISIBLE, pause.getVisibility());

        soundOn.performClick();
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(View.VISIBLE, soundOff.getVisibility());
        assertEquals(View.GONE, soundOn.getVisibility());
        soundOff.performClick();
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(View.VISIBLE, soundOn.getVisibility());
    }
}
