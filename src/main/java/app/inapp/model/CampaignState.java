/*
 * Immutable record of one campaign's display history; equality and hashing cover all three fields,
 * so two states match only when count, time and click flag all agree.
 */
package app.inapp.model;

/**
 * How often an in-app campaign was shown, when it was last shown, and whether it was clicked.
 */
public final class CampaignState {
    public final long showCount;
    public final long lastShowTime;
    public final boolean isClicked;

    public CampaignState(long showCount, long lastShowTime, boolean isClicked) {
        this.showCount = showCount;
        this.lastShowTime = lastShowTime;
        this.isClicked = isClicked;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CampaignState)) {
            return false;
        }
        CampaignState that = (CampaignState) other;
        return showCount == that.showCount && lastShowTime == that.lastShowTime && isClicked == that.isClicked;
    }

    @Override
    public int hashCode() {
        // Mixes the three field hashes with factor 31; for example showCount 2, lastShowTime 0 and
        // not clicked give (2*31+0)*31+1237 = 3159.
        return (Long.hashCode(showCount) * 31 + Long.hashCode(lastShowTime)) * 31 + Boolean.hashCode(isClicked);
    }

    @Override
    public String toString() {
        return "CampaignState(showCount=" + showCount + ", lastShowTime=" + lastShowTime + ", isClicked=" + isClicked + ")";
    }
}
