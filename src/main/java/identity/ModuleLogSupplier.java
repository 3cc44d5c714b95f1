/*
 * Returns a fixed text per kind under the Core_UserIdentityHandler tag. Kinds 1 to 4 each say why
 * no unique id is copied.
 */
package identity;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of ensureUserId, which copies the stored unique id into the user identities, chosen by kind.
 */
public final class ModuleLogSupplier implements Function0 {
    private static final String TAG = "Core_UserIdentityHandler";
    public final Object owner;
    public final int kind;

    public ModuleLogSupplier(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kind 0 and every kind outside 1 to 4 return the same bare prefix, so a new kind needs
        // its own case to carry any text. For example, kind 9 prints only the tag and
        // ensureUserId().
        switch (kind) {
            case 0:
                return TAG + " ensureUserId() : ";
            case 1:
                return TAG + " ensureUserId() : No identifiers are configured, nothing to do.";
            case 2:
                return TAG + " ensureUserId() : uid is not a configured identifier, nothing to do.";
            case 3:
                return TAG + " ensureUserId() : No unique id stored, nothing to copy.";
            case 4:
                return TAG + " ensureUserId() : uid identity already present, not overwriting it.";
            default:
                return TAG + " ensureUserId() : ";
        }
    }
}
