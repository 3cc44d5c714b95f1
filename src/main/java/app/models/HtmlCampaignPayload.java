package app.models;

import java.util.Map;

/**
 * An HTML in-app: the page, and the asset files it refers to by name.
 */
public class HtmlCampaignPayload extends CampaignData {
    public final Map<String, String> assets;
    public final String htmlPayload;

    public HtmlCampaignPayload(CampaignData base, Map<String, String> assets, String htmlPayload) {
        super(base);
        // The assets map is kept as given, with no copy and no null check.
        this.assets = assets;
        this.htmlPayload = htmlPayload;
    }
}
