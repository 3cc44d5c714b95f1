// Stand-in for the crash reporter's UserMetadata: the metadata store and the user id reference.
package metadata;

import java.util.concurrent.atomic.AtomicMarkableReference;

public final class UserMetadataState {
    public final Object store;
    public final Object userIdReference = new AtomicMarkableReference<String>(null, false);

    public UserMetadataState(Object store) {
        this.store = store;
    }
}
