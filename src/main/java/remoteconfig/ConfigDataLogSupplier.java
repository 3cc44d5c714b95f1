package remoteconfig;

import kotlin.jvm.functions.Function0;

/**
 * Log texts that show the stored remote config being read: 0 the stored text, 1 the parsed JSON.
 */
public final class ConfigDataLogSupplier implements Function0 {
    private static final String TAG = "Core_RemoteConfigHandler";
    public final int kind;
    public final Object owner;
    public final Object data;

    public ConfigDataLogSupplier(int kind, Object owner, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public Object invoke() {
        // Only kind 0 gives the stored-text message; every other kind gives the JSON message. The
        // text is built only when invoke runs.
        if (kind == 0) {
            return TAG + " fetchRemoteConfig() : Stored config: " + data;
        }
        return TAG + " fetchRemoteConfig() : Stored config JSON: " + data;
    }
}
