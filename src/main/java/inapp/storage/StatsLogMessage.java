/*
 * Supplies one of six fixed repository log texts as a Function0 chosen by messageId. The texts
 * cover campaign lookups, test in-app events and writing stats. Ids 3 and 4 pair a descriptive
 * writeStats text with a bare writeStats prefix.
 */
package inapp.storage;

import kotlin.jvm.functions.Function0;

import app.inapp4.LocalRepositoryImpl;

public final class StatsLogMessage implements Function0 {
    public final int messageId;
    /**
     * Used only for the getClass call in each branch, so a null repository makes invoke throw.
     */
    public final LocalRepositoryImpl repository;

    public StatsLogMessage(LocalRepositoryImpl localRepositoryImpl, int i) {
        this.messageId = i;
        this.repository = localRepositoryImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (messageId) {
            case 0:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl selfHandledCampaigns() : ";
            case 1:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl addTestInAppEvent(): ";
            case 2:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl campaignsEligibleForDeletion() : ";
            case 3:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl writeStats(): will write in-app stats to storage.";
            case 4:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl writeStats() : ";
            // Any id other than 0 to 4 lands here. The getStoredCampaigns text matches
            // RepositoryLogMessage id 1.
            default:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl getStoredCampaigns() : ";
        }
    }
}
