/*
 * Prints log messages to the Android log only while the debug-build flag is set. It drops the
 * sub-tag, appends the key/value data to the message, and swallows any failure from printing.
 */
package app.logging;

import app.inapp.data.DebugFlags;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DefaultLogAdapter implements LogAdapter {
    @Override // app.logging.LogAdapter
    public final void log(int i, String subTag, String message, List list, Throwable throwable) {
        Intrinsics.checkNotNullParameter(subTag, "subTag");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(list, "logData");
        try {
            LogUtils.printLog(i, "", LogUtils.appendLogData(message, list), throwable);
        } catch (Throwable unused) {
        }
    }

    @Override // app.logging.LogAdapter
    public final boolean isLoggable(int i) {
        return DebugFlags.isDebugBuild;
    }
}
