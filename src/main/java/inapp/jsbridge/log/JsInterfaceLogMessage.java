/*
 * Builds one diagnostic text for a JavaScript bridge call by picking a fixed template with the
 * integer type and appending the stored value. As a Function0, the string is only assembled when
 * invoke is called, so a caller can pass this object instead of a finished string. Each branch
 * first touches host, so a null host fails with a NullPointerException at invoke time rather than
 * at construction.
 */
package inapp.jsbridge.log;

import kotlin.jvm.functions.Function0;

/**
 * Holds one value and one template selector; both are final, so an instance never changes after
 * construction.
 */
public final class JsInterfaceLogMessage implements Function0 {
    /**
     * Text inserted into the chosen template; a null value is rendered as the word null by string
     * concatenation.
     */
    public final String value;

    // Selects which log message is produced.
    public final int type;

    public final HostSession host;
    /**
     * The third argument, despite its name startIdx, is stored as the template selector type; no
     * range check is done here, so out-of-range values are only resolved in invoke.
     */
    public JsInterfaceLogMessage(HostSession host, String methodName, int startIdx) {
        this.type = startIdx;
        this.value = methodName;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 21 each map to one template; any other number, negative or above 21, falls to
        // default and yields the setUserName message. Example: type 2 with value "x" gives the
        // openWebURL text ending in "x is invalid. Not processing."
        switch (this.type) {
            case 0:
                // getClass is called only for its side effect of dereferencing host; its result is
                // discarded.
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setLastName() : last name: " + this.value;
            case 1:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface trackClick() : payload: " + this.value;
            case 2:
                this.host.getClass();
                // Cases 2, 6, 9 and 13 wrap the value in a rejection sentence rather than only
                // appending it.
                return "InApp_9.4.0_HtmlJavaScriptInterface openWebURL() : " + this.value + " is invalid. Not processing.";
            case 3:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setBirthDate() : birthdate: " + this.value;
            case 4:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setUserAttribute() : userAttrJson: " + this.value;
            case 5:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface customAction() : DataJson: " + this.value;
            case 6:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface navigateToScreen() : screenName: " + this.value + " is invalid. Not processing.";
            case 7:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface trackRating() : " + this.value;
            case 8:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setAlias() : alias " + this.value;
            case 9:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface openDeepLink() : url: " + this.value + " is invalid. Not processing.";
            case 10:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setFirstName() : first name: " + this.value;
            case 11:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setMobileNumber() : mobile number: " + this.value;
            case 12:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setGender() : gender: " + this.value;
            case 13:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface openRichLanding() : url: " + this.value + " is invalid. Not processing.";
            case 14:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setUserLocation() : " + this.value;
            case 15:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setUserAttributeLocation() : " + this.value;
            case 16:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface share() : content: " + this.value;
            case 17:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setEmailId() : emailId: " + this.value;
            case 18:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setUniqueId() : uniqueId: " + this.value;
            case 19:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface trackDismiss() : payload: " + this.value;
            case 20:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface call() : mobile number: " + this.value;
            case 21:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface identifyUser() : identitiesJson: " + this.value;
            default:
                this.host.getClass();
                return "InApp_9.4.0_HtmlJavaScriptInterface setUserName() : username: " + this.value;
        }
    }
}
