package models;

import identity.IdentifierSnapshot;

/**
 * A pending in-app meta sync: the user identifiers it is made for and when it was asked.
 */
public final class MetaSyncRequest {
    /**
     * Both fields are final, so a request is a fixed snapshot and a new sync needs a new object.
     */
    public final IdentifierSnapshot identifiers;
    public final long requestTime;

    public MetaSyncRequest(IdentifierSnapshot identifiers, long requestTime) {
        this.identifiers = identifiers;
        this.requestTime = requestTime;
    }

    @Override
    public String toString() {
        return "MetaSyncRequest(identifiers=" + identifiers + ", requestTime=" + requestTime + ")";
    }
}
