package builders;

import identity.UserIdentity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user's identities (identity name to value) as one holder; the state notifier logs and dispatches it when they change.
 */
public final class HostSession extends LinkedHashMap implements UserIdentity {
    public HostSession() {
    }

    /**
     * The entries are copied once, in their order; later changes to the source map are not seen.
     */
    public HostSession(Map identities) {
        super(identities);
    }
}
