// Stand-in for the side sheet behavior: i its drag helper, h its state, r(state) applies a state.
package com.google.android.material.sidesheet;

import drag.DragHelper;

public class SideSheetBehavior {
    public DragHelper i;
    public int h;

    public void r(int state) {
        this.h = state;
    }
}
