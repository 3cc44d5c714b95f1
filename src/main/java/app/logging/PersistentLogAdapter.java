/*
 * Log adapter bound to one SDK instance. It queues each message as a LogEntryTask on that
 * instance's LogWriter executor, so entries are built off the calling thread. It accepts a level
 * when the instance's settings are enabled and the level is at or below the configured one. For
 * example, a configured 3 passes levels 1 to 3 and rejects 4 and 5.
 */
package app.logging;

import app.internal.SdkInstanceCaches;

import app.model.SdkInstance;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.Json;

import android.content.Context;

import settings.LogSettings;

import java.util.LinkedHashMap;
import java.util.List;

public final class PersistentLogAdapter implements LogAdapter {
    public final Context context;
    public final SdkInstance sdkInstance;

    public PersistentLogAdapter(Context context, SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        this.context = context;
        this.sdkInstance = sdkInstance;
    }

    @Override // app.logging.LogAdapter
    public final void log(int i, String subTag, String message, List list, Throwable throwable) {
        Intrinsics.checkNotNullParameter(subTag, "subTag");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(list, "logData");
        LinkedHashMap linkedHashMap = SdkInstanceCaches.coreInstances;
        // The writer is looked up from SdkInstanceCaches on every call, and subTag is checked but
        // not passed on.
        LogWriter analyticsHandler = SdkInstanceCaches.getAnalyticsHandler(this.context, this.sdkInstance);
        analyticsHandler.executor.submit(new LogEntryTask(analyticsHandler, i, message, list, throwable));
    }

    @Override // app.logging.LogAdapter
    public final boolean isLoggable(int i) {
        LogSettings logSettings = this.sdkInstance.stateConfig.logSettings;
        Json json = LogUtils.json;
        return logSettings.isEnabled && logSettings.level >= i;
    }
}
