// Stand-in for the crash reporter's serialized keys: the keys with a changed mark, the pending write and the owner.
package metadata;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public class KeysMapSerializer {
    public final Object keysMap = new AtomicMarkableReference(new KeysMap(), false);
    public final Object pendingWrite = new AtomicReference();
    public final Object owner;
    public final boolean isInternal;

    public KeysMapSerializer(Object owner, boolean isInternal) {
        this.owner = owner;
        this.isInternal = isInternal;
    }
}
