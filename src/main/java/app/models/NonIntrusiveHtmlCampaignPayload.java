package app.models;

import java.util.Map;

import app.inapp.layout.LayoutConfig;

/**
 * An HTML in-app shown as a nudge: the page and its assets, the screen position it takes and the id of the view that holds it.
 */
public class NonIntrusiveHtmlCampaignPayload extends HtmlCampaignPayload {
    public final LayoutConfig position;
    public final int viewId;

    public NonIntrusiveHtmlCampaignPayload(CampaignData base, Map<String, String> assets, String htmlPayload, LayoutConfig position, int viewId) {
        super(base, assets, htmlPayload);
        // The base fields come from the copy constructor. Position is kept as given, not copied.
        this.position = position;
        this.viewId = viewId;
    }
}
