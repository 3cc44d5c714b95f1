/*
 * The contract for each log sink: a level filter and a write.
 */
package app.logging;

import java.util.List;

public interface LogAdapter {
    void log(int level, String subTag, String message, List logData, Throwable throwable);

    boolean isLoggable(int level);
}
