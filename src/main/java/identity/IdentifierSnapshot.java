package identity;

import java.util.Map;

/**
 * The user identifiers the in-app meta sync was last made for, compared to tell whether a new sync is needed.
 */
public final class IdentifierSnapshot {
    public final Map<String, String> identifiers;

    public IdentifierSnapshot(Map<String, String> identifiers) {
        // The map is kept by reference, so later changes to the caller's map change the snapshot.
        this.identifiers = identifiers;
    }

    @Override
    public String toString() {
        return "IdentifierSnapshot(identifiers=" + identifiers + ")";
    }
}
