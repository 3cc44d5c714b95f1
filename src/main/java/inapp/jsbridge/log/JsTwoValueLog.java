/*
 * Formats a log line carrying two strings, value and detail, into one of three templates chosen by
 * id when invoke runs.
 */
package inapp.jsbridge.log;

import kotlin.jvm.functions.Function0;

public final class JsTwoValueLog implements Function0 {

    public final String value;
    public final String detail;

    public final HostSession host;
    public JsTwoValueLog(HostSession host,final String value, final String detail, int id) {
        this.value = value;
        this.detail = detail;
        this.host = host;
        this.type = id;
    }

    // Selects which log message is produced.
    public final int type;


    @Override
    public final Object invoke() {
        // Id 0 labels value as an attribute name and detail as an ISO date, id 1 as text to copy
        // and message, and any other id as mobile number and message for sms.
        switch (this.type) {
            case 0:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setUserAttributeDate() : name: " + this.value + ", iso date: " + this.detail;
            case 1:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface copyText() : text to copy: " + this.value + ", message: " + this.detail;
            default:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface sms() : mobile number: " + this.value + ", message: " + this.detail;
        }
    }
}
