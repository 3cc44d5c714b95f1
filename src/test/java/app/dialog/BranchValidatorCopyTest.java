package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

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
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button moreInfo = new Button(activity);
        moreInfo.setOnClickListener(new ViewActionClickListener(0, new IntegrationValidatorDialogRowItem(), activity));
        moreInfo.performClick();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is built non-cancelable, so the back press below must leave it showing and
        // only the OK button closes it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("OK", ok.getText().toString());
        ok.performClick();
        // Dismissal completes only once the main looper runs its pending tasks, so isShowing is
        // read after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
