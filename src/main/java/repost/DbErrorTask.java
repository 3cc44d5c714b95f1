/*
 * Supplies a log text on demand for the push repost-campaign store. Kind 9 yields the
 * storeRepostCampaignPayload() prefix, and every other kind yields only the tag with a colon.
 */
package repost;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of the push repost-campaign store, chosen by kind.
 */
public final class DbErrorTask implements Function0 {
    private static final String TAG = "PushBase_LocalRepositoryImpl";
    public final Object repository;
    public final int kind;

    public DbErrorTask(Object repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 9) {
            return TAG + " storeRepostCampaignPayload() : ";
        }
        return TAG + " : ";
    }
}
