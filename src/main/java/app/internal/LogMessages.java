/*
 * Returns one fixed log text for each kind, built only when a logger invokes the supplier. Kinds
 * 16 to 19, 22 and the default give only a tag and method prefix, with no detail after the colon.
 */
package app.internal;

import kotlin.jvm.functions.Function0;

/**
 * Lazy log texts of module loaders and small helpers, chosen by kind.
 */
public final class LogMessages implements Function0 {
    public final int kind;

    public LogMessages(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Any kind without its own case falls to the default getVisibleCampaigns() prefix,
        // including unlisted numbers between listed ones, such as 1 to 11.
        switch (this.kind) {
            case 0:
                return "Core_CoreUtils isAllowedUniqueId() : unique id is blank, not allowed.";
            case 12:
                return "Core_PushAmpManager loadHandler() : PushAmp+ module not present, cannot initialise it.";
            case 16:
                return "Core_CoreRepository saveLogs() : ";
            case 17:
                return "Core_CoreRepository saveSyncedCrashData() : ";
            case 18:
                return "Core_CoreRepository saveCrashTrace() : ";
            case 19:
                return "Core_CoreRepository saveDeviceAttributes() : ";
            case 20:
                return "Core_CoreUtils getSessionData() : could not serialize the session source, leaving it out.";
            case 22:
                return "InApp_InAppGlobalCache cacheCampaignView() : ";
            case 23:
                return "InApp_InAppGlobalCache cacheCampaignView() : view caching is not supported on this device, not caching.";
            default:
                return "InApp_InAppGlobalCache getVisibleCampaigns() : ";
        }
    }
}
