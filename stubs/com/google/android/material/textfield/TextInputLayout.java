// Stand-in for the text input layout; k is its R8-renamed input frame.
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public final FrameLayout k;

    public TextInputLayout(Context context) {
        super(context);
        this.k = new FrameLayout(context);
    }
}
