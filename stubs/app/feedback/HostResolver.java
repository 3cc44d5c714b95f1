// Stand-in for the push client's host manager (HostManager): one HostSession per host, as MessageBase.resolveServerAddress asks it.
package app.feedback;

import java.util.HashMap;
import java.util.Map;

public final class HostResolver {
    private static final HostResolver INSTANCE = new HostResolver();
    private final Map<String, HostSession> sessions = new HashMap<String, HostSession>();

    public static HostResolver getInstance() {
        return INSTANCE;
    }

    public synchronized HostSession getSession(String host, boolean create) {
        HostSession session = sessions.get(host);
        if (session == null && create) {
            session = new HostSession(host);
            sessions.put(host, session);
        }
        return session;
    }
}
