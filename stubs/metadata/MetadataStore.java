// Stand-in for the crash reporter's metadata file store.
package metadata;

import java.util.Map;

public class MetadataStore {
    public void writeKeys(String sessionId, Map keys, boolean isInternal) {
    }
}
