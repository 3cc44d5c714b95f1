/*
 * Robolectric test that an image nudge downloads its picture over HTTP and shows it at the
 * expected size. A 40 by 20 all-red PNG is served from a local HTTP server, and the backend serves
 * a minimised bottom nudge, built with InAppNudgeSizesTest.mediaNudge, whose image widget points
 * at that server. The first @Before waits until the nudge campaign is cached; the test then asks
 * the controller to show it and reads the bitmap from the first image view in the nudge.
 */
package inapp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.inapp.layout.LayoutConfig;
import app.model.SdkInstance;

import backend.BackendStandIn;

import com.sun.net.httpserver.HttpServer;

import initialisation.InitConfig;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.MediaServer;
import testing.SdkStart;

@RunWith(RobolectricTestRunner.class)
public class InAppImageTest {
    private static final String APP_ID = "INAPP_IMAGE";
    private static final int NUDGE_ROOT_ID = 20005;
    private static BackendStandIn backend;
    private static HttpServer media;
    private static SdkInstance sdkInstance;
    private static Activity activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The 2:1 source ratio is what lets the test expect a 320 by 160 bitmap.
        BufferedImage red = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                red.setRGB(x, y, 0xFF0000);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(red, "png", png);
        media = MediaServer.serve("/banner.png", png.toByteArray(), "image/png");
        backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        backend.putConfig(APP_ID, "{}");
        // The URL uses the port the media server actually bound, so no fixed port is needed.
        backend.putCampaign("image", InAppNudgeSizesTest.mediaNudge("image", "MINIMISED", new JSONObject().put("type", "IMAGE")
                .put("content", "http://127.0.0.1:" + media.getAddress().getPort() + "/banner.png")
                .put("style", new JSONObject().put("width", 100))));
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
        // stop(0) closes the media server without waiting for open exchanges.
        media.stop(0);
    }

    @Before
    public void openApp() {
        if (sdkInstance == null) {
            sdkInstance = SdkStart.start(backend, new InitConfig(APP_ID));
            activity = Robolectric.buildActivity(Activity.class).setup().get();
            // Nudges are not shown on app open; the test shows this one itself once the campaign
            // is cached.
            SdkStart.await(() -> !InAppInstanceProvider.getCache(sdkInstance).nudgeCampaigns.isEmpty());
        }
    }

    /**
     * Depth-first search returning the first ImageView in the tree, or null; the test relies on
     * that being the banner.
     */
    private static ImageView findImage(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = findImage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anImageNudgeShowsTheDownloadedPngScaledToItsWidth() {
        // The nudge is only shown on request, at the bottom slot of this activity.
        InAppInstanceProvider.getInAppController(sdkInstance).showNudge(activity, LayoutConfig.BOTTOM);
        SdkStart.await(() -> activity.getWindow().getDecorView().findViewById(NUDGE_ROOT_ID) != null);
        ImageView image = findImage(activity.getWindow().getDecorView().findViewById(NUDGE_ROOT_ID));
        // The image arrives after its download, so the drawable is polled before the bitmap is
        // read.
        SdkStart.await(() -> image.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The 40 by 20 source is expected back 320 wide and 160 high, keeping its 2:1 ratio.
        assertEquals(320, shown.getWidth());
        assertEquals(160, shown.getHeight());
        // (160, 80) is the centre of the 320 by 160 bitmap, so a red pixel there shows the served
        // picture was drawn.
        assertEquals(Color.RED, shown.getPixel(160, 80));
    }
}
