/*
 * Handles dialog button clicks, and the index given at construction chooses one of five
 * behaviours. These are dismissing, leaving the dialog alone, cancelling, cancelling and stepping
 * the shared web view back a page, or dismissing for any other index.
 */
package app.inapp2;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import com.clickastro.findastro.WebActivity;

import io.branch.referral.validators.IntegrationValidatorDialogRowItem;

import webview.WebViewHolder;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final int caseIndex;

    public DialogButtonListener(int index) {
        this.caseIndex = index;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.caseIndex) {
            case 0:
                // This is a Kotlin null check, so a null dialog throws before dismiss is reached.
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                break;
            case 1:
                // Only reads the static field; the value is not used.
                int rowItemValue = IntegrationValidatorDialogRowItem.a;
                break;
            case 2:
                int cancelRequestCode = WebActivity.requestCode;
                dialogInterface.cancel();
                break;
            case 3:
                int backRequestCode = WebActivity.requestCode;
                dialogInterface.cancel();
                // The dialog is cancelled first, and only then does the web view held by
                // WebViewHolder navigate back one page.
                WebViewHolder.getWebView().goBack();
                break;
            default:
                int dismissRequestCode = WebActivity.requestCode;
                dialogInterface.dismiss();
                break;
        }
    }
}
