// Stand-in for AndroidX core's AccessibilityViewCommand (an action run on a view), as app.tasks.EventHandler implements it.
package viewcommands;

import android.view.View;

public interface ViewCommand {
    boolean perform(View view);
}
