/*
 * Supplies one of two log strings about the in-app delay configuration when invoked. Mode 0
 * reports the sync interval from the config, and any other mode reports its global delay.
 */
package inapp.core;

import app.inapp.config.DelayConfig;
import repository.InAppRepository;

import kotlin.jvm.functions.Function0;

public final class FetchMetaLogMessage implements Function0 {
    public final InAppRepository repository;
    public final DelayConfig config;

    public final int mode;

    public FetchMetaLogMessage(InAppRepository repository, DelayConfig config, int type) {
        this.mode = type;
        this.repository = repository;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Dereferencing repository makes a null repository fail here with
                // NullPointerException, even though its value does not appear in the text.
                this.repository.getClass();
                return "InApp_9.4.0_InAppRepository fetchInAppCampaignMeta() : Sync Interval " + this.config.syncInterval;
            // Every mode other than 0 lands here, so a mistyped mode silently logs the global
            // delay.
            default:
                this.repository.getClass();
                return "InApp_9.4.0_InAppRepository fetchInAppCampaignMeta() : Global Delay " + this.config.globalDelay;
        }
    }
}
