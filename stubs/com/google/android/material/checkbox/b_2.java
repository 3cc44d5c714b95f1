// Stand-in for Material's check box view (R8 name b_2), as app.ui.checkbox.CheckBoxHolder holds it.
package com.google.android.material.checkbox;

public class b_2 {
}
