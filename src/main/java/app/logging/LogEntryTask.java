/*
 * Turns one log call into a structured entry and adds it to a LogWriter's pending batch. The task
 * runs on the writer's executor and holds the writer's lock. It names the level, stamps the time
 * and attaches a stack trace, then flushes on the thirtieth entry. Blank messages are skipped and
 * all errors are swallowed.
 */
package app.logging;

import kotlinx.serialization.json.Json;

import messages.PushUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import logmodel.LogEntry;
import logmodel.LogMessage;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

public final class LogEntryTask implements Runnable {
    public final int level;
    public final List logData;
    public final LogWriter logger;
    public final String message;
    public final Throwable throwable;

    public LogEntryTask(LogWriter logger, int i, String message, List logData, Throwable throwable) {
        this.logger = logger;
        this.level = i;
        this.message = message;
        this.logData = logData;
        this.throwable = throwable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LogWriter logWriter = this.logger;
        int i = this.level;
        String message = this.message;
        List list = this.logData;
        Throwable throwable = this.throwable;
        // Holding the writer's lock makes the add, the counter bump and a possible flush one step
        // with respect to other tasks on the same writer.
        synchronized (logWriter.lock) {
            try {
                if (!StringsKt.isBlank(message)) {
                    List pendingLogs = logWriter.pendingLogs;
                    HashMap hashMap = LogLevels.nameByLevel;
                    String levelName = (String) hashMap.get(Integer.valueOf(i));
                    if (levelName == null) {
                        // Levels outside 0 to 5, for example 7, have no name and are recorded as
                        // verbose.
                        levelName = "verbose";
                    }
                    String time = PushUtils.currentTimestamp();
                    Json json = LogUtils.json;
                    String stackTrace = "";
                    // The stack trace is left out when the cause chain holds an UnknownHostException.
                    if (throwable != null) {
                        Throwable cause = throwable;
                        // This walks the cause chain. Reaching null means no UnknownHostException
                        // was found, so the full trace of the outer throwable, not of the cause,
                        // is printed into a string.
                        while (true) {
                            if (cause == null) {
                                StringWriter stringWriter = new StringWriter();
                                PrintWriter printWriter = new PrintWriter(stringWriter);
                                throwable.printStackTrace(printWriter);
                                printWriter.flush();
                                stackTrace = stringWriter.toString();
                                Intrinsics.checkNotNullExpressionValue(stackTrace, "toString(...)");
                                break;
                            }
                            if (cause instanceof UnknownHostException) {
                                break;
                            }
                            cause = cause.getCause();
                        }
                    }
                    LogEntry logEntry = new LogEntry(levelName, time, new LogMessage(message, list, stackTrace));
                    pendingLogs.add(logEntry);
                    int count = logWriter.logCount + 1;
                    logWriter.logCount = count;
                    // Equality is enough because flush resets logCount to 0. Entries 1 to 29 only
                    // accumulate, and the 30th triggers a flush.
                    if (count == 30) {
                        logWriter.flush();
                    }
                }
            } catch (Throwable unused) {
            }
        }
    }
}
