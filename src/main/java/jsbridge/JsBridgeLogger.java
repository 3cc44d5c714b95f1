package jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.logging.Logger2;
import app.model.SdkInstance;
import inapp.nudge.DebugLogSupplier;

/**
 * The WebView that shows an HTML in-app: it runs the page's JavaScript with the bridge attached, and the back key dismisses the in-app.
 */
public class JsBridgeLogger extends WebView {
    public final String tag = "InApp_9.4.0_InAppWebView";
    public final SdkInstance sdkInstance;
    /** Run when the back key is released over the page; null leaves the key to the activity. */
    public Runnable onBackPressed;

    @SuppressLint("SetJavaScriptEnabled")
    public JsBridgeLogger(Context context, SdkInstance sdkInstance) {
        super(context);
        this.sdkInstance = sdkInstance;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The page and its assets are files of the campaign's html folder.
        settings.setAllowFileAccess(true);
        // A plain WebViewClient keeps the page's links loading inside this view rather than in
        // another app.
        setWebViewClient(new WebViewClient());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logger2.log(sdkInstance.logger, 0, null, null, new DebugLogSupplier(9, this, event), 7);
        // Both the down and the up event of back are consumed, so the activity never sees half a
        // press. The handler runs only on release.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && onBackPressed != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed.run();
            }
            return true;
        }
        // Other keys reach the page as usual.
        return super.dispatchKeyEvent(event);
    }
}
