// Stand-in for the host app's holder of its shared web view, as app.inapp2.DialogButtonListener steps it back.
package webview;

import android.webkit.WebView;

public final class WebViewHolder {
    private static WebView webView;

    public static WebView getWebView() {
        return webView;
    }

    public static void setWebView(WebView view) {
        webView = view;
    }
}
