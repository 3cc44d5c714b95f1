package state;

import settings.LogSettings;

import app.logging.LogLevels;
import config.ConfigResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * An instance's state config, built from the remote config: whether the SDK is enabled for the
 * account and the log settings in force. Immutable; the with-methods return changed copies.
 */
public final class SdkConfigUpdater {
    public final boolean isSdkEnabled;
    public final LogSettings logSettings;

    /**
     * The defaults used until a remote config is read: SDK enabled, level 3, remote logging off.
     */
    public SdkConfigUpdater() {
        this(true, new LogSettings(3, false));
    }

    /**
     * The field initializers below run before this body, so the nested configs exist before the
     * static methods fill them. A null logSettings throws here.
     */
    public SdkConfigUpdater(boolean isSdkEnabled, LogSettings logSettings) {
        Intrinsics.checkNotNullParameter(logSettings, "logSettings");
        this.isSdkEnabled = isSdkEnabled;
        this.logSettings = logSettings;
    }

    /**
     * Returns a copy of the config with its log settings replaced, e.g. by a debugger override.
     */
    public static SdkConfigUpdater withLogSettings(SdkConfigUpdater config, LogSettings logSettings) {
        Intrinsics.checkNotNullParameter(config, "config");
        // Each nested setting is copied by hand, so a field added to a nested config must be added
        // here too, or the copy resets it to its default.
        SdkConfigUpdater copy = new SdkConfigUpdater(config.isSdkEnabled, logSettings);
        copy.sessionConfig.sessionTimeout = config.sessionConfig.sessionTimeout;
        // blockedEvents, flushEvents and blockUniqueIdRegex are shared with the source;
        // whitelistedEvents and customSourceKeys are copied into the new config's own sets.
        copy.dataTrackingConfig.blockedEvents = config.dataTrackingConfig.blockedEvents;
        copy.dataTrackingConfig.flushEvents = config.dataTrackingConfig.flushEvents;
        copy.dataTrackingConfig.batchSize = config.dataTrackingConfig.batchSize;
        copy.dataTrackingConfig.whitelistedEvents.addAll(config.dataTrackingConfig.whitelistedEvents);
        copy.dataTrackingConfig.blockUniqueIdRegex = config.dataTrackingConfig.blockUniqueIdRegex;
        copy.analyticsConfig.customSourceKeys.addAll(config.analyticsConfig.customSourceKeys);
        copy.reportConfig.maxReportAddBatchRetry = config.reportConfig.maxReportAddBatchRetry;
        copy.reportConfig.periodicFlushTime = config.reportConfig.periodicFlushTime;
        copy.reportConfig.isPeriodicFlushEnabled = config.reportConfig.isPeriodicFlushEnabled;
        copy.crashConfig.enabled = config.crashConfig.enabled;
        copy.moduleStatus.isInAppEnabled = config.moduleStatus.isInAppEnabled;
        copy.moduleStatus.isPushEnabled = config.moduleStatus.isPushEnabled;
        copy.mode = config.mode;
        return copy;
    }

    /**
     * Maps a decoded remote config to the state config: the SDK is enabled while the app state is
     * "allowed", and remote logging is on when its state is "allowed", at the configured level
     * ("no_log" or an unknown name gives level 0).
     */
    public static SdkConfigUpdater fromConfigResponse(ConfigResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // A name with no entry in the map gives level 0.
        Integer level = (Integer) LogLevels.levelByName.get(response.logLevel);
        // Each state must equal "allowed" exactly; any other value, a different case or null
        // counts as off.
        LogSettings logSettings = new LogSettings(level == null ? 0 : level, "allowed".equals(response.remoteLoggingState));
        SdkConfigUpdater config = new SdkConfigUpdater("allowed".equals(response.appState), logSettings);
        // Session and event-tracking rules of the remote config; the duration comes in seconds.
        config.sessionConfig.sessionTimeout = response.sessionInActiveDuration * 1000L;
        // These three sets are taken by reference from the response.
        config.dataTrackingConfig.blockedEvents = response.blackListedEvents;
        config.dataTrackingConfig.flushEvents = response.flushEvents;
        config.dataTrackingConfig.batchSize = response.eventBatchCount;
        config.reportConfig.maxReportAddBatchRetry = response.reportAddMaxRetryCount;
        config.reportConfig.periodicFlushTime = response.periodicFlushTime;
        config.reportConfig.isPeriodicFlushEnabled = "allowed".equals(response.periodicFlushState);
        config.crashConfig.enabled = "allowed".equals(response.crashTrackerStatus);
        // addAll fills the config's own empty sets, so these hold copies of the response's
        // entries.
        config.dataTrackingConfig.whitelistedEvents.addAll(response.whitelistedEvents);
        config.dataTrackingConfig.blockUniqueIdRegex = response.blockUniqueIdRegex;
        config.analyticsConfig.customSourceKeys.addAll(response.sourceIdentifiers);
        // mode, moduleStatus and clickHandler keep their defaults here.
        return config;
    }

    /**
     * How rich push templates are sized: "default" keeps Android's custom-view limits (64 dp
     * collapsed, 256 dp expanded); "large" allows the larger template heights (100 dp, 286 dp).
     */
    public String mode = "default";

    /** Session rules: a session ends sessionTimeout ms after its last interaction (default 30 minutes). */
    public final SessionConfig sessionConfig = new SessionConfig();

    public static final class SessionConfig {
        /**
         * 30 minutes: 1800 s times 1000 gives 1,800,000 ms.
         */
        public long sessionTimeout = 1800L * 1000L;
    }

    /** Which optional modules the account may use; all allowed until the remote config says otherwise. */
    public final ModuleStatus moduleStatus = new ModuleStatus();
    /** Push click handling: per-manufacturer limits on the number of notification action buttons. */
    public final ClickHandler clickHandler = new ClickHandler();
    /** Events that are tracked even while data tracking is restricted. */
    public final DataTrackingConfig dataTrackingConfig = new DataTrackingConfig();
    /** Source attribution: extra query or extra keys copied into the traffic source. */
    public final AnalyticsConfig analyticsConfig = new AnalyticsConfig();

    public static final class ModuleStatus {
        /**
         * Both stay true here; fromConfigResponse leaves them alone and withLogSettings copies
         * them over.
         */
        public boolean isInAppEnabled = true;
        public boolean isPushEnabled = true;
    }

    /**
     * Keys must be upper case under Locale.ROOT to match. Nothing in this class fills the map, so
     * it is empty unless a caller adds entries.
     */
    public static final class ClickHandler {
        /** Action-button limit by manufacturer in upper case (Locale.ROOT); a missing entry means no limit. */
        public final java.util.Map<String, Integer> manufacturerSdkLimits = new java.util.HashMap<>();
    }

    /**
     * whitelistedEvents is final and is only ever filled; the other sets may be replaced whole.
     */
    public static final class DataTrackingConfig {
        /** Empty until the remote config names the events. */
        public final java.util.Set<String> whitelistedEvents = new java.util.HashSet<>();
        /** Events never tracked. */
        public java.util.Set<String> blockedEvents = new java.util.HashSet<>();
        /** Patterns of unique ids that are refused. */
        public java.util.Set<String> blockUniqueIdRegex = new java.util.HashSet<>();
        /** Events whose tracking flushes the stored data at once. */
        public java.util.Set<String> flushEvents = new java.util.HashSet<>();
        /** Stored events that trigger a flush. */
        public int batchSize = 30;
    }

    /**
     * Report batches: how often a failed batch is sent again before it is dropped; the foreground
     * periodic flush: its interval in seconds and whether it runs.
     */
    public final ReportConfig reportConfig = new ReportConfig();
    /** The SDK's own crash tracking. */
    public final CrashConfig crashConfig = new CrashConfig();

    public static final class ReportConfig {
        /**
         * Defaults until a remote config sets them; periodicFlushTime is in seconds, so 60 means
         * one minute.
         */
        public int maxReportAddBatchRetry = 1000;
        public long periodicFlushTime = 60L;
        public boolean isPeriodicFlushEnabled = true;
    }

    public static final class CrashConfig {
        /**
         * On until a remote config gives a crash tracker state other than "allowed".
         */
        public boolean enabled = true;
    }

    public static final class AnalyticsConfig {
        /**
         * Final and filled only by addAll, so entries are copied rather than shared.
         */
        public final java.util.Set<String> customSourceKeys = new java.util.HashSet<>();
    }

    @Override
    public final String toString() {
        // Only the enabled flag and the log settings are shown; the nested configs and mode are
        // left out.
        return "SdkConfigUpdater(isSdkEnabled=" + this.isSdkEnabled + ", logSettings=" + this.logSettings + ')';
    }
}
