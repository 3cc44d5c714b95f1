package app.models;

/**
 * A self-handled in-app: the SDK does not render it, it hands the payload string to the app.
 */
public final class SelfHandledCampaign extends CampaignData {
    public final String selfHandledPayload;

    public SelfHandledCampaign(CampaignData base, String selfHandledPayload) {
        super(base);
        this.selfHandledPayload = selfHandledPayload;
    }

    @Override
    public String toString() {
        // Prints the whole payload string, so the text grows with it. The other base fields are
        // left out.
        return "SelfHandledCampaign(campaignId=" + campaignId + ", payload=" + selfHandledPayload + ")";
    }
}
