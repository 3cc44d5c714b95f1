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
        return new SdkConfigUpdater(config.isSdkEnabled, logSettings);
    }

    /**
     * Maps a decoded remote config to the state config: the SDK is enabled while the app state is
     * "allowed", and remote logging is on when its state is "allowed", at the configured level
     * ("no_log" or an unknown name gives level 0).
     */
    public static SdkConfigUpdater fromConfigResponse(ConfigResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Integer level = (Integer) LogLevels.levelByName.get(response.logLevel);
        LogSettings logSettings = new LogSettings(level == null ? 0 : level, "allowed".equals(response.remoteLoggingState));
        return new SdkConfigUpdater("allowed".equals(response.appState), logSettings);
    }

    @Override
    public final String toString() {
        return "SdkConfigUpdater(isSdkEnabled=" + this.isSdkEnabled + ", logSettings=" + this.logSettings + ')';
    }
}
