// Stand-in for AppCompat's AlertController.CheckedItemAdapter (an ArrayAdapter with stable ids), as app.tasks.EventHandler's dialog-builder kind creates it.
package dialog;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class CheckedItemsAdapter extends ArrayAdapter<Object> {
    public CheckedItemsAdapter(Context context, int resource, int textViewResourceId, Object[] objects) {
        // A null array gives an empty list here; ArrayAdapter's array constructor throws on null.
        super(context, resource, textViewResourceId, objects == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(objects)));
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
