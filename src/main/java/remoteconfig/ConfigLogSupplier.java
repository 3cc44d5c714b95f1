/*
 * Builds a log line only when the logger invokes it, for reading the stored remote config: kind 0
 * yields the reading notice, and any other kind yields the notice that the defaults are used
 * instead.
 */
package remoteconfig;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of reading the stored remote config (PushHelper.fetchRemoteConfig), chosen by kind.
 */
public final class ConfigLogSupplier implements Function0 {
    private static final String TAG = "Core_RemoteConfigHandler";
    public final Object owner;
    public final int kind;

    public ConfigLogSupplier(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return TAG + " fetchRemoteConfig() : Reading the stored remote config";
        }
        return TAG + " fetchRemoteConfig() : Could not read the stored config, using the defaults.";
    }
}
