package app.models;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Set;

import app.models.enums.InAppType;

/**
 * The payload of one in-app campaign as fetched from the backend: ids, template and display type, render type, dismiss interval, campaign context and the raw JSON.
 */
public class CampaignData {
    public final String campaignId;
    public final String campaignName;
    /**
     * POP_UP, FULL_SCREEN, NON_INTRUSIVE, SELF_HANDLED ...
     */
    public final String templateType;
    /**
     * The type the display path switches on; the same values as templateType.
     */
    public final String displayType;
    public final InAppType inAppType;
    /** The in-app type as the logs read it: the same value as inAppType. */
    public final InAppType type;
    /**
     * Seconds after which a shown in-app is dismissed on its own; 0 for never.
     */
    public final long dismissInterval;
    public final JSONObject campaignContext;
    public final Set<String> supportedOrientations;
    public final JSONObject payload;

    public CampaignData(String campaignId, String campaignName, String templateType, InAppType inAppType, long dismissInterval,
                        JSONObject campaignContext, Set<String> supportedOrientations, JSONObject payload) {
        this.campaignId = campaignId;
        this.campaignName = campaignName;
        this.templateType = templateType;
        // displayType is always a copy of templateType, so the two cannot differ.
        this.displayType = templateType;
        this.inAppType = inAppType;
        // type always equals inAppType.
        this.type = inAppType;
        this.dismissInterval = dismissInterval;
        // A null context, orientation set or payload becomes an empty value, so readers need no
        // null check.
        this.campaignContext = campaignContext == null ? new JSONObject() : campaignContext;
        // The empty set is immutable, so adding to a defaulted supportedOrientations throws
        // UnsupportedOperationException.
        this.supportedOrientations = supportedOrientations == null ? Collections.<String>emptySet() : supportedOrientations;
        this.payload = payload == null ? new JSONObject() : payload;
    }

    /**
     * A copy of another payload's base fields, for the typed payloads built on it.
     */
    public CampaignData(CampaignData base) {
        // Shares the base's JSONObject and Set instances rather than copying them, so changes made
        // through one payload show in the other.
        this(base.campaignId, base.campaignName, base.templateType, base.inAppType, base.dismissInterval,
                base.campaignContext, base.supportedOrientations, base.payload);
    }

    @Override
    public String toString() {
        // Uses the runtime class's simple name, so subclasses without their own toString print
        // their own name. Payload and orientations are left out.
        return getClass().getSimpleName() + "(campaignId=" + campaignId + ", campaignName=" + campaignName + ", templateType="
                + templateType + ", inAppType=" + inAppType + ", dismissInterval=" + dismissInterval + ", campaignContext=" + campaignContext + ")";
    }
}
