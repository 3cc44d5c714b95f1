package inapp.jsbridge;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.push.service.P_2;

import app.logging.Logger2;
import app.model.SdkInstance;
import app.models.HtmlCampaignPayload;
import jsbridge.JsBridgeLogger;

/**
 * Builds the view of an HTML in-app: a full-size frame holding the WebView that loads the page from the campaign's downloaded assets, with the JavaScript bridge attached.
 */
public final class HtmlViewBuilder {
    private static final String TAG = "InApp_9.4.0_HtmlViewEngine";

    /**
     * Only the static build is used; no instances are made.
     */
    private HtmlViewBuilder() {
    }

    /** Builds on the main thread (a WebView must be made there); the assets must be downloaded first. */
    public static View build(Activity activity, SdkInstance sdkInstance, HtmlCampaignPayload payload) {
        Logger2.log(sdkInstance.logger, 0, null, null, () -> TAG + " build() : building html in-app " + payload.campaignId, 7);
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        JsBridgeLogger webView = new JsBridgeLogger(activity, sdkInstance);
        // A transparent WebView lets the page's own transparent areas show what lies behind it.
        webView.setBackgroundColor(Color.TRANSPARENT);
        HtmlJavaScriptInterface bridge = new HtmlJavaScriptInterface(activity, sdkInstance, payload);
        // This is set before the page loads, so a dismiss call from the page always has a view to
        // remove.
        bridge.inAppView = container;
        // The bridge is added before loading, because an added interface takes effect only on the
        // next page load.
        webView.addJavascriptInterface(bridge, HtmlJavaScriptInterface.JS_NAME);
        // Back press dismisses the in-app the same way the page's dismiss call does.
        webView.onBackPressed = bridge::dismissMessage;

        // Relative asset paths in the page resolve against the campaign's html folder.
        String baseUrl = "file://" + new P_2(activity, sdkInstance).getHtmlAssetsPath(payload.campaignId) + "/";
        // The html is passed as a string. Only relative references are read from the assets
        // folder.
        webView.loadDataWithBaseURL(baseUrl, payload.htmlPayload, "text/html", "utf-8", null);
        container.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }
}
