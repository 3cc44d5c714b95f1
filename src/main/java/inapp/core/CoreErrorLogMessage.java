/*
 * Yields a log text on demand through invoke; the switch has only a default branch, so every kind
 * value returns the same text saying the video could not be fetched.
 */
package inapp.core;

import com.xiaomi.push.service.P_2;
import kotlin.jvm.functions.Function0;

/**
 * Lazy log texts of the in-app media downloader's failures.
 */
public final class CoreErrorLogMessage implements Function0<String> {
    public final P_2 downloader;
    public final int kind;

    public CoreErrorLogMessage(P_2 downloader, int kind) {
        this.downloader = downloader;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        switch (kind) {
            default:
                return "InApp_9.4.0_MediaDownloader getVideo() : Could not fetch the video";
        }
    }
}
