package app.entities;

/**
 * One MESSAGES row: an inbox message with its received time, expiry, tag and campaign id.
 */
public final class MessageEntity {
    public final String message;
    public final long receivedTime;
    public final long expiry;
    public final String tag;
    /**
     * Ties the stored message to the campaign it came from.
     */
    public final String campaignId;

    public MessageEntity(String message, long receivedTime, long expiry, String tag, String campaignId) {
        this.message = message;
        this.receivedTime = receivedTime;
        this.expiry = expiry;
        this.tag = tag;
        this.campaignId = campaignId;
    }
}
