/*
 * Formats a trackEvent log line from the six event arguments captured at construction, deferring
 * the concatenation until invoke is called.
 */
package inapp.jsbridge.log;

import kotlin.jvm.functions.Function0;

public final class JsTrackEventLog implements Function0 {
    public final String eventName;
    public final String generalAttrJson;
    public final String locationAttrJson;
    public final String dateAttrJson;
    public final boolean isNonInteractive;
    public final boolean shouldAttachCampaignMeta;

    public final HostSession host;
    public JsTrackEventLog(HostSession host, String eventName, String generalAttrJson, String locationAttrJson, String dateAttrJson, boolean isNonInteractive, boolean shouldAttachCampaignMeta) {
        this.eventName = eventName;
        this.generalAttrJson = generalAttrJson;
        this.locationAttrJson = locationAttrJson;
        this.dateAttrJson = dateAttrJson;
        this.isNonInteractive = isNonInteractive;
        this.shouldAttachCampaignMeta = shouldAttachCampaignMeta;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        // Dereferenced so that a null host throws before any formatting.
        this.host.getClass();
        // Fields appear in constructor order; null strings print as null and the flags as true or
        // false, e.g. eventName "buy", three null JSON strings, false and true give "...
        // eventName: buy, generalAttrJson: null, locationAttrJson: null, dateAttrJson: null,
        // isNonInteractive: false, shouldAttachCampaignMeta: true".
        return "InApp_9.4.0_HtmlJavaScriptInterface trackEvent() : eventName: " + this.eventName + ", generalAttrJson: " + this.generalAttrJson + ", locationAttrJson: " + this.locationAttrJson + ", dateAttrJson: " + this.dateAttrJson + ", isNonInteractive: " + this.isNonInteractive + ", shouldAttachCampaignMeta: " + this.shouldAttachCampaignMeta;
    }
}
