// Not a CI test (surefire does not pick it up by name): run with -Dtest=InAppLook to write a text description of the
// view tree an in-app adds to the current activity to /tmp/fx/inapp-look.txt.
package inapp;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.SdkInstance;

import backend.BackendStandIn;

import initialisation.InitConfig;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.SdkStart;

@RunWith(RobolectricTestRunner.class)
public class InAppLook {
    private static void describe(View view, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            out.append(" id=").append(view.getId());
        }
        out.append(' ').append(view.getWidth()).append('x').append(view.getHeight());
        if (view instanceof TextView) {
            out.append(" text=\"").append(((TextView) view).getText()).append("\" size=").append(((TextView) view).getTextSize())
                    .append(" color=#").append(Integer.toHexString(((TextView) view).getCurrentTextColor()));
        }
        if (view instanceof ImageView) {
            out.append(" image=").append(((ImageView) view).getDrawable() != null);
        }
        if (view.getBackground() instanceof ColorDrawable) {
            out.append(" background=#").append(Integer.toHexString(((ColorDrawable) view.getBackground()).getColor()));
        }
        if (view.getVisibility() != View.VISIBLE) {
            out.append(" hidden");
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }

    @Test
    public void writeWhatANativePopupShows() throws Exception {
        BackendStandIn backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        backend.putConfig("INAPP_LOOK", "{}");
        backend.putCampaign("popup", Campaigns.served(Campaigns.meta("popup"), Campaigns.nativePopup("popup", "POP_UP", null)));
        SdkInstance sdkInstance = SdkStart.start(backend, new InitConfig("INAPP_LOOK"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkStart.await(() -> activity.getWindow().getDecorView().findViewById(20000) != null);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 470);
        StringBuilder out = new StringBuilder("In-app 'popup' of " + sdkInstance.initConfig.appId + " on " + activity.getClass().getName() + "\n");
        describe(activity.getWindow().getDecorView().findViewById(20000), "", out);
        Files.write(Paths.get("/tmp/fx/inapp-look.txt"), out.toString().getBytes());
        backend.close();
    }
}
