// Stand-in for the host app's web activity, as app.inapp2.DialogButtonListener reads its request code.
package com.clickastro.findastro;

public class WebActivity {
    public static int requestCode;
}
