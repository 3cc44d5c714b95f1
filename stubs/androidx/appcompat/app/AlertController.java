// Stand-in for AppCompat's AlertController (the views and settings of an alert dialog), as app.tasks.EventHandler's dialog-builder kind fills it.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class AlertController {
    public final DialogInterface dialog;
    public View customTitleView;
    public CharSequence title;
    public TextView titleView;
    public Drawable icon;
    public ImageView iconView;
    public CharSequence message;
    public TextView messageView;
    public int listLayout;
    public int singleChoiceItemLayout;
    public int listItemLayout;
    public ListAdapter adapter;
    public int checkedItem = -1;
    public ListView listView;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;

    public AlertController(DialogInterface dialog) {
        this.dialog = dialog;
    }

    /**
     * Sets a button by its DialogInterface id: -1 positive, -2 negative.
     */
    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        // Neutral (-3) and any other id are ignored here without error, whereas AppCompat's
        // AlertController also sets the neutral button and throws IllegalArgumentException for an
        // unknown id.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            positiveText = text;
            positiveListener = listener;
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            negativeText = text;
            negativeListener = listener;
        }
    }

    public static class RecycleListView extends ListView {
        public RecycleListView(Context context) {
            super(context);
        }

        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
