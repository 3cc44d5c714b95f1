/*
 * Groups the values that describe one push: app and token ids, source and target apps, the
 * payload, an action string, a deep link, an image URL and a priority. Every field is final and is
 * set once in the constructor. Arguments are stored as given, without null checks.
 */
package app.tracking;

import pushdata.PushPayload;

public final class PushRecord {
    public final int priority;

    public PushRecord(
            String appId,
            String sourceApp,
            String tokenId,
            String targetApp,
            PushPayload payload,
            String actionString,
            String deepLink,
            String imageUrl,
            int priority
    ) {
        this.appId = appId;
        this.sourceApp = sourceApp;
        this.tokenId = tokenId;
        this.targetApp = targetApp;
        this.payload = payload;
        this.actionString = actionString;
        this.deepLink = deepLink;
        this.imageUrl = imageUrl;
        this.priority = priority;
    }

    public final String appId;
    public final String sourceApp;
    public final String tokenId;
    public final String targetApp;
    public final PushPayload payload;
    public final String actionString;
    public final String deepLink;
    public final String imageUrl;
}
