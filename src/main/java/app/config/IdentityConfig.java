package app.config;

import java.util.Collections;
import java.util.Set;

/**
 * The user identifiers an instance tracks (e.g. "uid"); none unless the host configures them.
 */
public final class IdentityConfig {
    /** No identifiers tracked. */
    public static final IdentityConfig DEFAULT = new IdentityConfig(Collections.<String>emptySet());

    public final Set<String> identifiers;

    public IdentityConfig(Set<String> identifiers) {
        // null becomes the empty set, so identifiers is never null. A set that is given is kept as
        // it is, not copied.
        this.identifiers = identifiers == null ? Collections.<String>emptySet() : identifiers;
    }

    @Override
    public String toString() {
        return "IdentityConfig(identifiers=" + identifiers + ")";
    }
}
