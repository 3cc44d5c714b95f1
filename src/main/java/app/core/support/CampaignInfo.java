package app.core.support;

/**
 * The account meta handed to listeners and callbacks: the workspace (app) id of the instance.
 */
public final class CampaignInfo {
    public final String appId;

    public CampaignInfo(String appId) {
        this.appId = appId;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hash depend only on appId; a null appId makes equals and hashCode throw
        // NullPointerException.
        return this == obj || (obj instanceof CampaignInfo && this.appId.equals(((CampaignInfo) obj).appId));
    }

    @Override
    public int hashCode() {
        return this.appId.hashCode();
    }

    @Override
    public String toString() {
        return "CampaignInfo(appId=" + this.appId + ')';
    }
}
