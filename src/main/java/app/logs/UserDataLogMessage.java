/*
 * Produces log prefixes for user-data operations, such as storing a session, clearing cached or
 * tracked data, adding or updating attributes and reading the unique id, by passing a fresh
 * StringBuilder, the store's tag and a fixed suffix to HashCombiner.combine. Codes 0 to 10 have
 * cases and any other code takes the getUserSessionEntity suffix.
 */
package app.logs;

import app.repository.LocalStorage;

import util.HashCombiner;

import kotlin.jvm.functions.Function0;

public final class UserDataLogMessage implements Function0 {
    public final int type;
    public final LocalStorage store;

    public UserDataLogMessage(LocalStorage preferenceStore, int type) {
        this.type = type;
        this.store = preferenceStore;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Example: code 8 passes the fallback suffix for getCurrentUserId, code 5 the
        // shared-preference one, and 11 or -3 reach the default; a null store throws
        // NullPointerException for any code.
        switch (this.type) {
            case 0:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " removeExpiredData() : ");
            case 1:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " storeUserSession(): ");
            case 2:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " clearCachedData() : ");
            case 3:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " clearTrackedData(): ");
            case 4:
                // Codes 4, 6 and 7 cover addOrUpdateAttribute: updating, adding and a bare prefix.
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " addOrUpdateAttribute() : Updating attribute");
            case 5:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " getCurrentUserId() : reading unique id from shared preference.");
            case 6:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " addOrUpdateAttribute() : Adding attribute");
            case 7:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " addOrUpdateAttribute() : ");
            case 8:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " getCurrentUserId() : generating unique id from fallback, something went wrong.");
            case 9:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " getUserUniqueId() : ");
            case 10:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " getAttributeByName() : ");
            default:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " getUserSessionEntity(): ");
        }
    }
}
