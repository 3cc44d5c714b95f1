package app.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

// Per-instance lists that the core keeps in memory: partner integrations sent with each request and the logout listeners.
public final class CoreCache {
    /**
     * Integrations reported to the backend with the config and batch requests; empty when none.
     */
    public final List integrations = Collections.synchronizedList(new ArrayList());
    /**
     * session.LogoutRequest listeners told on the main thread when a logout has completed.
     */
    public final Set logoutListeners = Collections.synchronizedSet(new LinkedHashSet());
}
