// Stand-in for the material button; a(button) is its R8-renamed deferred update.
package com.google.android.material.button;

import android.content.Context;
import android.widget.Button;

public class MaterialButton extends Button {
    public MaterialButton(Context context) {
        super(context);
    }

    public static void a(MaterialButton button) {
        button.requestLayout();
    }
}
