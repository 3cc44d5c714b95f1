/*
 * A log adapter whose behaviour depends on its constructor. Given a Context (mode 0), it sends
 * each message to every registered SDK instance whose settings accept the level, queuing a
 * LogEntryTask on that instance's LogWriter. Given a LogConfig (mode 1), it prints to the Android
 * log. payload holds whichever object was passed, and mode decides how it is cast.
 */
package app.logging;

import app.inapp.data.DebugFlags;

import app.config.LogConfig;

import app.internal.InstanceMap;
import app.internal.SdkInstanceCaches;

import app.model.SdkInstance;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.Json;

import android.content.Context;

import settings.LogSettings;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public final class SwitchableLogAdapter implements LogAdapter {
    /**
     * The value is 0 for the Context form and 1 for the LogConfig form. Any value other than 0
     * takes the printing branch.
     */
    public final int mode;
    public final Object payload;

    public SwitchableLogAdapter(LogConfig logConfig) {
        this.mode = 1;
        Intrinsics.checkNotNullParameter(logConfig, "logConfig");
        this.payload = logConfig;
    }

    public SwitchableLogAdapter(Context context) {
        this.mode = 0;
        this.payload = context;
    }

    @Override // app.logging.LogAdapter
    public final void log(int i, String subTag, String message, List list, Throwable throwable) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(subTag, "subTag");
                Intrinsics.checkNotNullParameter(message, "message");
                Intrinsics.checkNotNullParameter(list, "logData");
                try {
                    // Filtering happens per instance here, which is why isLoggable always answers
                    // true in this mode.
                    for (SdkInstance sdkInstance : (Collection<SdkInstance>) InstanceMap.getAllInstances().values()) {
                        LogSettings logSettings = sdkInstance.stateConfig.logSettings;
                        Json json = LogUtils.json;
                        if (logSettings.isEnabled && logSettings.level >= i) {
                            LinkedHashMap linkedHashMap = SdkInstanceCaches.coreInstances;
                            LogWriter analyticsHandler = SdkInstanceCaches.getAnalyticsHandler((Context) this.payload, sdkInstance);
                            analyticsHandler.executor.submit(new LogEntryTask(analyticsHandler, i, message, list, throwable));
                        }
                    }
                    return;
                } catch (Throwable unused) {
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(subTag, "subTag");
                Intrinsics.checkNotNullParameter(message, "message");
                Intrinsics.checkNotNullParameter(list, "logData");
                try {
                    // Unlike DefaultLogAdapter, this keeps the sub-tag and prints it before the
                    // message.
                    LogUtils.printLog(i, subTag, LogUtils.appendLogData(message, list), throwable);
                    return;
                } catch (Throwable unused2) {
                    return;
                }
        }
    }

    @Override // app.logging.LogAdapter
    public final boolean isLoggable(int i) {
        switch (this.mode) {
            case 0:
                return true;
            default:
                LogConfig logConfig = (LogConfig) this.payload;
                // Release builds print only when the config opts in. A level then passes when it
                // is at or below logConfig.level.
                if (logConfig.isEnabledForReleaseBuild || DebugFlags.isDebugBuild) {
                    return logConfig.level >= i;
                }
                return false;
        }
    }
}
