/*
 * Listens for dialog button clicks, with the action chosen by kind at construction. Kinds 0 and 1
 * leave the dialog untouched, and every other kind cancels it.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogButtonClickListener(int kind) {
        this.kind = kind;
    }

    private final void handleNeutralClick(DialogInterface dialog, int which) {
    }

    private final void handleNegativeClick(DialogInterface dialog, int which) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so the same action runs whichever button this listener is
        // attached to.
        switch (this.kind) {
            case 0:
            case 1:
                break;
            default:
                dialog.cancel();
                break;
        }
    }
}
