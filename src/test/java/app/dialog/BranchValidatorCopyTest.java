/*
 * Checks the dialog that a row's more-info click opens. A button gets a ViewActionClickListener
 * for a row with details text and a link, and is clicked. The test then checks four things: the
 * newest dialog shows the details as its message, its custom view is a TextView whose text is the
 * link and carries a URLSpan to it, back presses leave it open, and only the OK button closes it.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.Button;
import android.widget.TextView;

import io.branch.referral.validators.IntegrationValidatorDialogRowItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BranchValidatorCopyTest {
    @Test
    public void aRowsMoreInfoClickShowsADialogThatOnlyOkCloses() {
        // A set-up Robolectric activity gives the listener a live window to show the dialog on.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button moreInfo = new Button(activity);
        IntegrationValidatorDialogRowItem row = new IntegrationValidatorDialogRowItem();
        row.detailsMessage = "Add the SDK key to the manifest.";
        row.moreInfoLink = "https://docs.example.org/setup";
        moreInfo.setOnClickListener(new ViewActionClickListener(0, row, activity));
        moreInfo.performClick();

        // getLatestDialog returns the dialog shown most recently, which is the one the click just
        // opened.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The row's details are the message, and its link is shown as a link to that address.
        assertEquals("Add the SDK key to the manifest.\n", shadowOf(dialog).getMessage().toString());
        TextView link = (TextView) shadowOf(dialog).getView();
        // A matching URLSpan shows the text is a real link and not just the address as plain text.
        URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.getText().length(), URLSpan.class);
        assertEquals("https://docs.example.org/setup", spans[0].getURL());
        assertEquals("https://docs.example.org/setup", link.getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // Because the dialog is not cancelable, the back press must leave it showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("OK", ok.getText().toString());
        ok.performClick();
        // The dismiss from the button click runs through the main looper, so the looper is idled
        // before checking that the dialog is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
