// Stand-in for an AndroidX view helper base that holds a view, as app.window.ViewScrollDelegate extends it.
package views;

import android.view.View;

public class ViewScrollHelper {
    public final View view;

    public ViewScrollHelper(View view) {
        this.view = view;
    }
}
