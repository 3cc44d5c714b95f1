// Stand-in for the R8-renamed AndroidX core SoftwareKeyboardControllerCompat.Impl20 (l2.f_2), which app.feedback.SdkHelper builds for a view below API 30.
package l2;

import android.view.View;

public final class f_2 {
    public final View view;

    public f_2(View view) {
        this.view = view;
    }
}
