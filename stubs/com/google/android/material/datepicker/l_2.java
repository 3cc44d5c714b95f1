// Stand-in for Material's calendar view holder (R8 name l_2; n is its month RecyclerView), as support.tasks.SupportRunnable reads it.
package com.google.android.material.datepicker;

import androidx.recyclerview.widget.RecyclerView;

public class l_2 {
    public RecyclerView n;
}
