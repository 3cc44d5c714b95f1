/*
 * Sends a view click to one of three actions chosen by kind, casting target and extra to the types
 * that kind expects. A mismatched pair fails with ClassCastException on the click, not at
 * construction. Kind 0 opens an alert about a validator row. Kind 1 shows an image nudge, and any
 * other kind shows a video nudge, both inside the FrameLayout passed as extra.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.inapp2.DialogButtonListener;

import inapp.nudge.ImageNudgeBuilder;
import inapp.nudge.VideoNudgeBuilder;

import io.branch.referral.validators.IntegrationValidatorDialogRowItem;

public final class ViewActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object extra;
    public final Object target;

    public ViewActionClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            // Kind 0 expects target to be an IntegrationValidatorDialogRowItem and extra a
            // Context. The dialog shows the row's detailsMessage with a trailing newline, and
            // below it the row's moreInfoLink as an anchor.
            case 0:
                int rowCount = IntegrationValidatorDialogRowItem.rowCount;
                IntegrationValidatorDialogRowItem row = (IntegrationValidatorDialogRowItem) target;
                Context context = (Context) extra;
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                StringBuilder message = new StringBuilder();
                message.append(row.detailsMessage);
                message.append("\n");
                builder.setMessage(message.toString());
                TextView textView = new TextView(context);
                // LinkMovementMethod makes the anchor built by Html.fromHtml respond to taps.
                // Gravity 1 is Gravity.CENTER_HORIZONTAL.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setGravity(1);
                textView.setText(Html.fromHtml("<a href=\"" + row.moreInfoLink + "\">" + row.moreInfoLink + "</a>"));
                builder.setView(textView);
                // Because the dialog is not cancelable, back presses and taps outside it do not
                // close it, so the OK button is how it closes.
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogButtonListener(1));
                builder.create().show();
                return;
            // This kind and the default both pass true to showIn, together with the FrameLayout
            // taken from extra.
            case 1:
                ((ImageNudgeBuilder) target).showIn((FrameLayout) extra, true);
                return;
            default:
                ((VideoNudgeBuilder) target).showIn((FrameLayout) extra, true);
                return;
        }
    }
}
