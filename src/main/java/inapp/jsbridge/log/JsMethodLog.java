/*
 * Supplies the fixed prefix text for a JavaScript bridge log entry, selected purely by an integer
 * id, with no value appended. The string is produced lazily through Function0.invoke, and each
 * branch dereferences host first, so a null host surfaces as a NullPointerException only when the
 * message is requested. Every returned string ends in " : ", so each reads as a method tag
 * followed by a separator.
 */
package inapp.jsbridge.log;

import kotlin.jvm.functions.Function0;

/**
 * Both fields are final and set once in the constructor, so an instance is immutable.
 */
public final class JsMethodLog implements Function0 {

    public final HostSession host;
    /**
     * id is stored as the selector without validation; the field type is declared below the
     * constructor, which Java allows for a final field assigned here.
     */
    public JsMethodLog(final HostSession host, int id) {
        this.type = id;
        this.host = host;
    }

    // Selects which log message is produced.
    public final int type;
    @Override
    public final Object invoke() {
        // Ids 0 to 28 map to templates, and every other id, including negatives, falls to default
        // and yields the setUniqueId prefix. The numbering differs from JsInterfaceLogMessage:
        // here trackClick is 0 while there it is 1, so ids are not interchangeable between the two
        // classes.
        switch (this.type) {
            case 0:
                // Dereferences host for its null-check effect; the Class result is unused.
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface trackClick() : ";
            case 1:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface openWebURL() : ";
            case 2:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setBirthDate() : ";
            case 3:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setUserAttribute() : ";
            case 4:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setLastName() : ";
            case 5:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface customAction() : ";
            case 6:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface navigateToScreen() : ";
            case 7:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface navigateToNotificationSettings() : ";
            // Ids 7 and 8 return identical text, as do 9 and 10, and 25 and 26, so these pairs
            // cannot be told apart from the message alone.
            case 8:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface navigateToNotificationSettings() : ";
            case 9:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface requestNotificationPermission() : ";
            case 10:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface requestNotificationPermission() : ";
            case 11:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface trackRating() : ";
            case 12:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setAlias() : ";
            case 13:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setFirstName() : ";
            case 14:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setMobileNumber() : ";
            case 15:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setGender() : ";
            case 16:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface openRichLanding() : ";
            case 17:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface openDeepLink() : ";
            case 18:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setUserLocation() : ";
            case 19:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setUserAttributeLocation() : ";
            case 20:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface share() : ";
            case 21:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setEmailId() : ";
            case 22:
                this.host.getClass();
                // Only the trackEvent prefix; the form listing the event arguments is built by
                // JsTrackEventLog.
                return "InApp_9.4.0_HtmlJavaScriptInterface trackEvent() : ";
            case 23:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setUserAttributeDate() : ";
            case 24:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface copyText() : ";
            case 25:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface trackDismiss() : ";
            case 26:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface trackDismiss() : ";
            case 27:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface sms() : ";
            case 28:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface call() : ";
            default:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setUniqueId() : ";
        }
    }
}
