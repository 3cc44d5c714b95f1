package inapp.jsbridge.log;

import a7.a_2;

/**
 * Logs the entry of bridge methods that take no logged argument.
 */
public final class JsSimpleLog implements a_2 {

    public final HostSession host;
    public JsSimpleLog(HostSession host, int id) {
        this.type = id;
        this.host = host;
    }

    // Selects which log message is produced.
    public final int type;

    @Override
    public final Object a() {
        // 0 selects dismissMessage() and 1 selects identifyUser(). Any other value yields the
        // setUserName() text.
        switch (this.type) {
            case 0:
                // Forces a null check on host; a null host throws.
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface dismissMessage() : ";
            case 1:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface identifyUser() : ";
            default:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setUserName() : ";
        }
    }
}
