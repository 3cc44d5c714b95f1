/*
 * Passes the View to ViewScrollHelper and adds no behavior of its own.
 */
package app.window;

import android.view.View;

import views.ViewScrollHelper;

public final class ViewScrollDelegate extends ViewScrollHelper {

    public ViewScrollDelegate(View view) {
        super(view);
    }
}
