package inapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.inapp.layout.LayoutConfig;
import app.model.SdkInstance;

import backend.BackendStandIn;

import com.sun.net.httpserver.HttpServer;

import initialisation.InitConfig;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import messages.PushUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import testing.MediaServer;
import testing.SdkStart;

import video.VideoPlayerView;

// The video tests share one nudge: it is resized before a test player of no video size is prepared.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class InAppNudgeSizesTest {
    private static final String APP_ID = "INAPP_SIZES";
    /**
     * View ids looked up in the decor view to find the pop-up and the nudge roots.
     */
    private static final int POPUP_ROOT_ID = 20000;
    private static final int NUDGE_ROOT_ID = 20005;
    private static BackendStandIn backend;
    private static HttpServer media;
    private static SdkInstance sdkInstance;
    private static Activity activity;

    /**
     * The served bytes are a blank encoded image; a video's size and sound come from
     * describeVideo's metadata, not from these bytes.
     */
    static HttpServer serveMedia(String path, String format, String type) throws Exception {
        BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, format, bytes);
        return MediaServer.serve(path, bytes.toByteArray(), type);
    }

    /** A nudge at the bottom: primary container 5 (its display size given) around container 6 holding the widget. */
    static JSONObject mediaNudge(String id, String displaySize, JSONObject widget) throws Exception {
        // The caller's widget JSON is modified in place to take id 8; widget 7 is an 8 by 8 close
        // button.
        JSONObject widgets = new JSONObject().put("8", widget.put("id", 8))
                .put("7", new JSONObject().put("id", 7).put("type", "CLOSE").put("style", new JSONObject().put("width", 8).put("height", 8)));
        // Container 6 wraps the caller's widget through a _ref to #/widgets/8 on a white
        // background.
        JSONObject content = new JSONObject().put("id", 6).put("type", "VERTICAL")
                .put("style", new JSONObject().put("width", 100).put("background", new JSONObject().put("color", Campaigns.color(255, 255, 255))))
                .put("widgets", new JSONArray().put(new JSONObject().put("type", "widget").put("_ref", "#/widgets/8")));
        // The width of 60 is what the video test expects as 60 percent of the window width while
        // minimised; the close widget follows the content container.
        JSONObject primary = new JSONObject().put("id", 5).put("type", "VERTICAL")
                .put("style", new JSONObject().put("width", 60).put("display_size", displaySize))
                .put("widgets", new JSONArray()
                        .put(new JSONObject().put("type", "container").put("_ref", "#/containers/6"))
                        .put(new JSONObject().put("type", "widget").put("_ref", "#/widgets/7")));
        JSONObject payload = new JSONObject().put("campaign_id", id).put("campaign_name", id + " name").put("template_type", "NON_INTRUSIVE")
                .put("inapp_type", "NATIVE").put("position", "BOTTOM").put("primary_container", new JSONObject().put("_ref", "#/containers/5"))
                .put("containers", new JSONObject().put("5", primary).put("6", content)).put("widgets", widgets);
        // The meta repeats the template type and position given in the payload.
        return Campaigns.served(Campaigns.meta(id).put("template_type", "NON_INTRUSIVE").put("position", "BOTTOM"), payload);
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        media = serveMedia("/media/", "gif", "image/gif");
        backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        backend.putConfig(APP_ID, "{}");
        backend.putCampaign("full", Campaigns.served(Campaigns.meta("full").put("template_type", "FULL_SCREEN"),
                Campaigns.nativePopup("full", "FULL_SCREEN", null)));
        backend.putCampaign("video", mediaNudge("video", "MINIMISED", new JSONObject().put("type", "VIDEO").put("content", videoUrl(media))
                .put("style", new JSONObject().put("width", 100))));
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
            // Waiting for the pop-up root ensures the full-screen campaign is on screen before any
            // test runs.
            SdkStart.await(() -> activity.getWindow().getDecorView().findViewById(POPUP_ROOT_ID) != null);
        }
    }

    /**
     * Advances the main looper clock by 500 ms so pending layout has run before sizes are read.
     */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void aFullScreenInAppFillsTheActivityWindow() {
        settle();
        View decor = activity.getWindow().getDecorView();
        View shown = decor.findViewById(POPUP_ROOT_ID);
        assertEquals(decor.getWidth(), shown.getWidth());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) shown.getLayoutParams();
        // The pop-up is expected to span the window's width and its height minus its own top
        // margin.
        assertEquals(decor.getHeight() - params.topMargin, shown.getHeight());
        assertEquals(0, shown.getLeft());
    }

    static String videoUrl(HttpServer media) {
        return "http://127.0.0.1:" + media.getAddress().getPort() + "/media/clip.mp4";
    }

    /** The video's size and sound as the platform's retriever reports them for the downloaded file. */
    static void describeVideo(Context context, SdkInstance sdkInstance, String campaignId, String url) {
        // The metadata is keyed by this file URI (files dir, inapp_media, instance id, campaign
        // id, SHA-256 of the URL), so it only applies if it matches where the downloaded clip is
        // stored.
        File file = new File(new File(new File(new File(context.getFilesDir(), "inapp_media"), sdkInstance.instanceId), campaignId),
                PushUtils.getSha256ForString(url));
        DataSource source = DataSource.toDataSource(context, Uri.fromFile(file));
        // The clip is described as 320 by 180 with an audio track.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "180");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
    }

    /**
     * Depth-first search for the first VideoPlayerView in the tree, or null when there is none.
     */
    static VideoPlayerView find(View view) {
        if (view instanceof VideoPlayerView) {
            return (VideoPlayerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                VideoPlayerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The controls row is the second child of the video view's parent; tests read play, pause,
     * sound on and sound off at indexes 0 to 3 and maximise and minimise as its last two children.
     */
    static ViewGroup controls(View nudge) {
        return (ViewGroup) ((ViewGroup) find(nudge).getParent()).getChildAt(1);
    }

    /** The video nudge, shown by the first test that needs it. */
    private View videoNudge() {
        // The nudge is shown only when absent, so both video tests use the same one. describeVideo
        // runs before showNudge so the metadata is registered before the nudge is shown.
        if (activity.getWindow().getDecorView().findViewById(NUDGE_ROOT_ID) == null) {
            describeVideo(activity, sdkInstance, "video", videoUrl(media));
            InAppInstanceProvider.getInAppController(sdkInstance).showNudge(activity, LayoutConfig.BOTTOM);
            SdkStart.await(() -> activity.getWindow().getDecorView().findViewById(NUDGE_ROOT_ID) != null);
        }
        settle();
        return activity.getWindow().getDecorView().findViewById(NUDGE_ROOT_ID);
    }

    @Test
    public void aVideoNudgeIsMaximisedToTheWindowAndMinimisedBack() {
        View decor = activity.getWindow().getDecorView();
        View nudge = videoNudge();
        ViewGroup controls = controls(nudge);
        View maximise = controls.getChildAt(controls.getChildCount() - 2);
        View minimise = controls.getChildAt(controls.getChildCount() - 1);
        // Minimised, the nudge is 60 percent of the window width and sits on the window's bottom
        // edge.
        assertEquals(decor.getWidth() * 60 / 100, nudge.getWidth());
        assertEquals(decor.getHeight(), nudge.getBottom());

        // Maximising fills the window and swaps which of the two size buttons is visible;
        // minimising below restores both.
        maximise.performClick();
        settle();
        assertEquals(decor.getWidth(), nudge.getWidth());
        assertEquals(decor.getHeight(), nudge.getHeight());
        assertEquals(View.GONE, maximise.getVisibility());
        assertEquals(View.VISIBLE, minimise.getVisibility());

        minimise.performClick();
        settle();
        assertEquals(decor.getWidth() * 60 / 100, nudge.getWidth());
        assertEquals(decor.getHeight(), nudge.getBottom());
        assertEquals(View.VISIBLE, maximise.getVisibility());
        assertEquals(View.GONE, minimise.getVisibility());
    }

    @Test
    public void aVideoNudgePlaysOnPrepareAndItsControlsPauseAndToggleTheSound() {
        VideoPlayerView video = find(videoNudge());
        ViewGroup controls = controls(video);
        View play = controls.getChildAt(0);
        View pause = controls.getChildAt(1);
        View soundOn = controls.getChildAt(2);
        View soundOff = controls.getChildAt(3);
        // The prepared listener is invoked by hand with this new MediaPlayer so the test can read
        // the volume the nudge sets on it.
        MediaPlayer player = new MediaPlayer();

        shadowOf(video).getOnPreparedListener().onPrepared(player);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // Playback starts on prepare with the sound muted, and the pause and sound-on buttons are
        // offered.
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(View.VISIBLE, pause.getVisibility());
        assertEquals(View.VISIBLE, soundOn.getVisibility());

        // Pausing updates both the video view and the nudge's own playbackState, and swaps pause
        // for play.
        pause.performClick();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        assertEquals(VideoPlayerView.PlaybackState.PAUSED, video.playbackState);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.GONE, pause.getVisibility());
        play.performClick();
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals(View.VISIBLE, pause.getVisibility());

        // Turning the sound on sets the volume to 1; turning it off sets it back to 0, and the two
        // sound buttons swap each time.
        soundOn.performClick();
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(View.VISIBLE, soundOff.getVisibility());
        assertEquals(View.GONE, soundOn.getVisibility());
        soundOff.performClick();
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(View.VISIBLE, soundOn.getVisibility());
    }
}
