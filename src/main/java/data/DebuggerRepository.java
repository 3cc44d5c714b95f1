package data;

import config.DebuggerLogConfig;

import datasource.LocalDataSource;

/**
 * The debugger's repository: stores and clears the debugger log config and session id through its local data source.
 */
public final class DebuggerRepository {
    /**
     * The repository keeps no state of its own; every call goes straight to this source.
     */
    public final LocalDataSource localDataSource;

    public DebuggerRepository(LocalDataSource localDataSource) {
        this.localDataSource = localDataSource;
    }

    /**
     * Stored through the instance's core controller, not as a raw preference key.
     */
    public final void storeLogConfig(DebuggerLogConfig logConfig) {
        localDataSource.storeLogConfig(logConfig);
    }

    public final void clearLogConfig() {
        localDataSource.clearLogConfig();
    }

    public final void storeSessionId(String sessionId) {
        localDataSource.storeSessionId(sessionId);
    }
}
