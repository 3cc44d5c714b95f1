// Stand-in for Material's BottomSheetBehavior (R8 name B = setState), as app.tasks.EventHandler's accessibility-command kind calls it.
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior<V extends View> {
    /**
     * The sheet's state (3 expanded, 4 collapsed, 5 hidden, 6 half expanded).
     */
    public int state = 4;

    public void B(int state) {
        this.state = state;
    }
}
