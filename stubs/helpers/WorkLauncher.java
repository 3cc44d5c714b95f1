// Stand-in for WorkManager's WorkLauncher: starts and stops works by token.
package helpers;

import work.WorkToken;

public interface WorkLauncher {
    void stopWork(WorkToken token, int reason);
}
