// Stand-in for AppCompat's list item click listener of an alert dialog: tells the builder's listener and dismisses a plain list, as app.tasks.EventHandler's dialog-builder kind sets it.
package dialog;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertController;

public class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final DialogParams params;
    public final AlertController controller;

    public ItemClickHandler(DialogParams params, AlertController controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        params.itemClickListener.onClick(controller.dialog, position);
        if (!params.isSingleChoice) {
            controller.dialog.dismiss();
        }
    }
}
