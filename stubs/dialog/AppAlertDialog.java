// Stand-in for AppCompat's AlertDialog (a Dialog with its AlertController and theme lookup), as app.tasks.EventHandler's dialog-builder kind creates it.
package dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class AppAlertDialog extends Dialog {
    public final AlertController controller;

    public AppAlertDialog(Context context, int theme) {
        super(context, resolveTheme(context, theme));
        this.controller = new AlertController(this);
    }

    /**
     * A theme id of at least 0x01000000 is a real resource and is kept; otherwise the platform's
     * alert dialog theme is used.
     */
    public static int resolveTheme(Context context, int theme) {
        if (((theme >>> 24) & 255) >= 1) {
            return theme;
        }
        // AppCompat reads alertDialogTheme from the context's theme; this stub uses one fixed
        // platform style.
        return android.R.style.Theme_DeviceDefault_Dialog_Alert;
    }
}
