/*
 * Runs checkout-screen helpers against a Robolectric activity and a presenter that records tasks
 * run on the UI thread. The first test checks that a data-URI PNG download is written to the
 * gallery through MediaStore, while the other payloads do not reach the gallery and a
 * create-document picker is started. The second test checks that a task started on a worker thread
 * reaches the UI only after the main looper runs.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import app.inapp4.LocalRepositoryImpl;

import com.razorpay.CheckoutActivity;
import com.razorpay.U;
import com.razorpay.r_2;
import com.razorpay.s_2;
import com.razorpay.u_2;
import com.razorpay.z_2;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class RazorpayCopyTest {
    private final CheckoutActivity activity = Robolectric.buildActivity(CheckoutActivity.class).setup().get();
    private final U presenter = new U(activity);

    @Test
    public void anImageDownloadIsSavedToTheGalleryAndOtherFilesGoToThePicker() throws Exception {
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Registers a stream for the images URI with id 1, so the bytes the download writes there
        // are captured and can be counted.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);

        // The name, data URI and extension should give a gallery row named receipt.png, of type
        // image/png, under DCIM. presenter.u receives the text after base64, which is AAEC.
        r_2 download = new NotificationBuilderParams(new s_2(presenter), "receipt", "data:image/png;base64,AAEC", "png");
        download.b();
        assertEquals("AAEC", presenter.u);
        assertEquals(1, resolver.getInsertStatements().size());
        ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("receipt.png", row.getAsString("_display_name"));
        assertEquals("image/png", row.getAsString("mime_type"));
        assertEquals("DCIM", row.getAsString("relative_path"));
        // The row is updated to is_pending 0 after writing, which makes it visible in MediaStore.
        assertEquals(0, (int) resolver.getUpdateStatements().get(0).getContentValues().getAsInteger("is_pending"));
        assertEquals(3, saved.size());
        assertEquals(1, presenter.ranOnUi.size());
        assertEquals(3, ((u_2) presenter.ranOnUi.get(0)).kind);

        // Neither call adds a gallery row or a UI task. One has an empty data part, and the other
        // lacks the data: prefix and uses an uppercase extension.
        new NotificationBuilderParams(new s_2(presenter), "empty", "data:image/png;base64,", "png").b();
        new NotificationBuilderParams(new s_2(presenter), "upper", "AAEC", "PNG").b();
        assertEquals(1, resolver.getInsertStatements().size());
        // The picker request is titled upper with no extension added, uses request code 78 and
        // asks for a generic binary type.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(78, picker.requestCode);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        assertEquals("application/octet-stream", picker.intent.getType());
        assertEquals("upper", picker.intent.getStringExtra(Intent.EXTRA_TITLE));
        assertTrue(picker.intent.hasCategory(Intent.CATEGORY_OPENABLE));
        assertEquals(1, presenter.ranOnUi.size());
    }

    @Test
    public void aTaskIsPostedToTheCheckoutScreensUiThread() throws Exception {
        Thread worker = new Thread(new LocalRepositoryImpl(new s_2(presenter), "first", "second", "third")::b);
        worker.start();
        worker.join();
        // Nothing has run right after join, so the task was posted rather than run on the worker;
        // idling the main looper runs it.
        assertEquals(0, presenter.ranOnUi.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(presenter.ranOnUi.get(0) instanceof z_2);
    }
}
