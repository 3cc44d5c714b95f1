// Stand-in for the R8-renamed AndroidX core SoftwareKeyboardControllerCompat.Impl30 (O.z_2), which app.feedback.SdkHelper builds for a view on API 30+.
package O;

import android.view.View;

public final class z_2 {
    public final View view;

    public z_2(View view) {
        this.view = view;
    }
}
