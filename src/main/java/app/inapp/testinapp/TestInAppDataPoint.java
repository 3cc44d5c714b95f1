/*
 * Immutable holder for one recorded test in-app event row: its row id, the campaign it belongs to,
 * a time value and a details string, with toString listing every field.
 */
package app.inapp.testinapp;

/**
 * One TEST_INAPP_DATAPOINTS row: an event tracked while a test in-app was shown.
 */
public final class TestInAppDataPoint {
    public final long id;
    public final String campaignId;
    public final long gTime;
    public final String details;

    public TestInAppDataPoint(long id, String campaignId, long gTime, String details) {
        this.id = id;
        this.campaignId = campaignId;
        this.gTime = gTime;
        this.details = details;
    }

    @Override
    public String toString() {
        return "TestInAppDataPoint(id=" + id + ", campaignId=" + campaignId + ", gTime=" + gTime + ", details=" + details + ")";
    }
}
