/*
 * Keeps the constructor's argument in a final field beside a mutable viewBinding field that starts
 * null.
 */
package app.ui.checkbox;

import I0.b_2;

public final class CheckBoxHolder {
    public final com.google.android.material.checkbox.b_2 checkBox;

    public b_2 viewBinding;

    public CheckBoxHolder(com.google.android.material.checkbox.b_2 checkBox) {
        this.checkBox = checkBox;
    }
}
