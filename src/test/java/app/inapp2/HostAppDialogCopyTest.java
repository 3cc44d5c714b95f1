/*
 * Checks what DialogButtonListener does to a shown AlertDialog for several values passed to its
 * constructor. It counts cancel callbacks through a listener and reads the WebView registered in
 * WebViewHolder.
 */
package app.inapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import webview.WebViewHolder;

@RunWith(RobolectricTestRunner.class)
public class HostAppDialogCopyTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AtomicInteger cancels = new AtomicInteger();

    private AlertDialog shownDialog() {
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("m").create();
        dialog.setOnCancelListener(d -> cancels.incrementAndGet());
        dialog.show();
        return dialog;
    }

    @Test
    public void backButtonCancelsTheDialogAndStepsTheHostsWebViewBack() {
        WebView webView = new WebView(activity);
        shadowOf(webView).pushEntryToHistory("https://host.test/1");
        // Two history entries give the WebView a page to go back to.
        shadowOf(webView).pushEntryToHistory("https://host.test/2");
        WebViewHolder.setWebView(webView);

        AlertDialog dialog = shownDialog();
        // Value 3 with the negative button is expected to cancel the dialog and call goBack once.
        new DialogButtonListener(3).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        // Idling the main looper runs the posted cancel callback before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, cancels.get());
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        AlertDialog cancelled = shownDialog();
        new DialogButtonListener(2).onClick(cancelled, DialogInterface.BUTTON_NEGATIVE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, cancels.get());
        // Values 0 and 4 with the positive button close the dialog without a cancel, so the count
        // stays 2.
        for (int kind : new int[] {0, 4}) {
            AlertDialog dismissed = shownDialog();
            new DialogButtonListener(kind).onClick(dismissed, DialogInterface.BUTTON_POSITIVE);
            assertFalse(dismissed.isShowing());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, cancels.get());
    }
}
