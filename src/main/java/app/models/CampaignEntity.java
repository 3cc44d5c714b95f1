/*
 * Holds one stored in-app campaign row as immutable fields, with campaignMeta kept as JSON text
 * rather than parsed. The constructor copies every argument as given, with no checks or defaults,
 * so null strings or a null state pass straight through.
 */
package app.models;

import app.inapp.model.CampaignState;

/**
 * One INAPP_V3 row: an in-app campaign's ids, type, status, state, times and its meta as JSON text.
 */
public final class CampaignEntity {
    /**
     * The row id, which is separate from campaignId.
     */
    public final long id;
    public final String campaignId;
    public final String type;
    public final String status;
    public final String templateType;
    public final CampaignState state;
    public final long priority;
    public final long lastUpdatedTime;
    public final long deletionTime;
    public final long lastReceivedTime;
    public final String campaignMeta;

    public CampaignEntity(long id, String campaignId, String type, String status, String templateType, CampaignState state,
                          long priority, long lastUpdatedTime, long deletionTime, long lastReceivedTime, String campaignMeta) {
        this.id = id;
        this.campaignId = campaignId;
        this.type = type;
        this.status = status;
        this.templateType = templateType;
        this.state = state;
        this.priority = priority;
        this.lastUpdatedTime = lastUpdatedTime;
        this.deletionTime = deletionTime;
        this.lastReceivedTime = lastReceivedTime;
        this.campaignMeta = campaignMeta;
    }

    @Override
    public String toString() {
        // Omits lastUpdatedTime, deletionTime, lastReceivedTime and campaignMeta; only the ids,
        // type, status, template, state and priority appear.
        return "CampaignEntity(id=" + id + ", campaignId=" + campaignId + ", type=" + type + ", status=" + status
                + ", templateType=" + templateType + ", state=" + state + ", priority=" + priority + ")";
    }
}
