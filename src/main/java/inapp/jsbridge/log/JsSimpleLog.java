/*
 * Produces one of three fixed bridge log prefixes on demand through invoke, picked by id: 0 for
 * dismissMessage, 1 for identifyUser, and any other value for setUserName.
 */
package inapp.jsbridge.log;

import kotlin.jvm.functions.Function0;

public final class JsSimpleLog implements Function0 {

    public final HostSession host;
    public JsSimpleLog(HostSession host, int id) {
        this.type = id;
        this.host = host;
    }

    // Selects which log message is produced.
    public final int type;

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Touching host makes a null host fail here with a NullPointerException.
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
