/*
 * Yields on demand the log text announcing that a campaign's video will be fetched; invoke reads
 * only campaignId, and with just a default branch every kind returns that text.
 */
package inapp.core;

import com.xiaomi.push.service.P_2;
import kotlin.jvm.functions.Function0;

/**
 * Lazy log texts of the in-app media downloader for a campaign.
 */
public final class CoreLogMessage implements Function0<String> {
    public final P_2 downloader;
    public final String campaignId;
    public final int kind;

    public CoreLogMessage(P_2 downloader, String campaignId, int kind) {
        this.downloader = downloader;
        this.campaignId = campaignId;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        switch (kind) {
            default:
                // The id is joined as given, so a null campaignId prints as the word null.
                return "InApp_9.4.0_MediaDownloader getVideo() : Will fetch the video of campaign " + campaignId;
        }
    }
}
