/*
 * Produces log prefixes for a local repository's batch, data-point, device-attribute, user-id and
 * cleanup operations, each by passing a fresh StringBuilder, the store's tag and a fixed suffix to
 * HashCombiner.combine. The type code picks the suffix; codes 0 to 28 have cases and every other
 * code takes the removeExpiredData suffix. Because each call creates its own StringBuilder,
 * repeated invocations share no builder state.
 */
package app.logs;

import app.repository.LocalStorage;

import util.HashCombiner;

import kotlin.jvm.functions.Function0;

public final class RepositoryLogMessage implements Function0 {
    public final int type;
    /**
     * The tag is read in every branch of invoke, so a null store throws NullPointerException for
     * any code.
     */
    public final LocalStorage store;

    public RepositoryLogMessage(LocalStorage preferenceStore, int type) {
        this.type = type;
        this.store = preferenceStore;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Example: code 17 passes the getCurrentUserId generating-new-id suffix to combine, while
        // 29 or any negative code reaches the default removeExpiredData suffix.
        switch (this.type) {
            case 0:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " storeNetworkDataEncryptionKey(): ");
            case 1:
                // Codes 1 and 2 pass the same suffix, as do 6, 7 and 9, 14 and 15, and 19 and 21,
                // so each group gives combine identical arguments and the codes differ only in the
                // number passed.
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " getPendingBatchCount() : ");
            case 2:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " getPendingBatchCount() : ");
            case 3:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " deletedLastFailedBatchSyncData() : ");
            case 4:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " deleteBatch() : ");
            case 5:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " getDeviceAttributeByName() : ");
            case 6:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " getBatchEntities() : ");
            case 7:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " getBatchEntities() : ");
            case 8:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " isAttributePresentInCache() : ");
            case 9:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " getBatchEntities() : ");
            case 10:
                // Codes 10, 11 and 12 cover addOrUpdateDeviceAttribute: the update path, the add
                // path and a bare prefix.
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " addOrUpdateDeviceAttribute() : Updating device attribute");
            case 11:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " addOrUpdateDeviceAttribute() : Add device attribute");
            case 12:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " addOrUpdateDeviceAttribute() : ");
            case 13:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " updateBatch() : ");
            case 14:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " hasDataPoints() : ");
            case 15:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " hasDataPoints() : ");
            case 16:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " storeLastFailedBatchSyncData() : ");
            case 17:
                // Codes 17 and 26 carry the two user-id outcomes, a newly generated id and one
                // already present in the database.
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " getCurrentUserId() : Generating new unique-id");
            case 18:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " clearData() : Clearing data");
            case 19:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " getDataPoints() : ");
            case 20:
                // Code 20 is the empty-cursor text for getDataPoints, sitting between the two bare
                // getDataPoints prefixes of codes 19 and 21.
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " getDataPoints() : Empty Cursor");
            case 21:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " getDataPoints() : ");
            case 22:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " writeBatch() : ");
            case 23:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " updateBatchNumber() : ");
            case 24:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " removeUserConfigurationOnLogout() : ");
            case 25:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " addEvent(): ");
            case 26:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " getCurrentUserId() : unique-id present in DB");
            case 27:
                // Code 27 names the deletion of datapoints and code 28 is the bare
                // deleteInteractionData prefix.
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " deleteInteractionData() : Deleting datapoints");
            case 28:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " deleteInteractionData() : ");
            default:
                return HashCombiner.combine(new StringBuilder(), this.store.tag, " removeExpiredData() : Deleting expired data");
        }
    }
}
