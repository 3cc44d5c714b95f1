package datasource;

import android.content.Context;

import app.internal.SdkInstanceCaches;
import app.model.SdkInstance;

import config.DebuggerLogConfig;

import preferences.PreferenceEditor;

/**
 * The debugger's local store: the debugger log config and session id in the instance's preferences.
 */
public final class LocalDataSource {
    public final Context context;
    public final SdkInstance sdkInstance;

    public LocalDataSource(Context context, SdkInstance sdkInstance) {
        this.context = context;
        this.sdkInstance = sdkInstance;
    }

    private PreferenceEditor preferences() {
        // Looked up on each call, not cached.
        return SdkInstanceCaches.getController(context, sdkInstance).repository.storageHolder.preferences;
    }

    public final void storeLogConfig(DebuggerLogConfig logConfig) {
        // Written through the core controller, unlike the two keys below, which are set here
        // directly.
        SdkInstanceCaches.getController(context, sdkInstance).saveDebuggerLogConfig(logConfig);
    }

    /** Removes the stored config, so the instance reads debugger logging as off. */
    public final void clearLogConfig() {
        preferences().removeKey("core_debugger_log_config");
    }

    /** The id sent with the uploaded SDK logs while the debugger session runs. */
    public final void storeSessionId(String sessionId) {
        preferences().putString("sdk_debugger_session_id", sessionId);
    }
}
