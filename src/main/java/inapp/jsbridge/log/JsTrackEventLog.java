package inapp.jsbridge.log;

import a7.a_2;

/**
 * Logs every argument of a bridge trackEvent() call on one line. Null strings appear as "null".
 */
public final class JsTrackEventLog implements a_2 {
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
    public final Object a() {
        // Used only to force a null check on host. A null host makes a() throw.
        this.host.getClass();
        return "InApp_9.4.0_HtmlJavaScriptInterface trackEvent() : eventName: " + this.eventName + ", generalAttrJson: " + this.generalAttrJson + ", locationAttrJson: " + this.locationAttrJson + ", dateAttrJson: " + this.dateAttrJson + ", isNonInteractive: " + this.isNonInteractive + ", shouldAttachCampaignMeta: " + this.shouldAttachCampaignMeta;
    }
}
