/*
 * Supplies one of thirty fixed log texts for repository operations as a Function0 picked by
 * messageId: 29 numbered ids plus a default. Each text names the operation it logs, and many stop
 * after the colon with no detail of their own. Several ids share identical text, so a log line
 * alone does not always show which id produced it.
 */
package inapp.storage;

import kotlin.jvm.functions.Function0;

import app.inapp4.LocalRepositoryImpl;

public final class RepositoryLogMessage implements Function0 {
    public final int messageId;
    /**
     * Held only for the getClass call in each branch; no returned text reads from it. A null
     * repository makes invoke throw at that call.
     */
    public final LocalRepositoryImpl repository;

    public RepositoryLogMessage(LocalRepositoryImpl localRepositoryImpl, int i) {
        this.messageId = i;
        this.repository = localRepositoryImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (messageId) {
            case 0:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl deleteExpiredCampaignsFromDb() :";
            // Ids 2 and 7 return the same updateStateForCampaign text.
            case 1:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl getStoredCampaigns() : ";
            case 2:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl updateStateForCampaign() : ";
            case 3:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl deleteStatById() : ";
            case 4:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl getStats() : ";
            // Ids 4 and 5 both return the getStats text.
            case 5:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl getStats() : ";
            case 6:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl getAllCampaigns() : ";
            case 7:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl updateStateForCampaign() : ";
            case 8:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl getPushPermissionRequestCount() : ";
            case 9:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl getAllCampaignIds() : ";
            case 10:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl addOrUpdateInApp() : ";
            // Ids 11 and 12 pair up for deleteTestInAppData, with 11 carrying a description and 12
            // only the prefix. Ids 14 and 16, and ids 17 and 18, pair up the same way for their
            // operations.
            case 11:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl deleteTestInAppData(): Deleting Test InApp Data";
            case 12:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl deleteTestInAppData(): ";
            case 13:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl getTriggerCampaigns() : ";
            case 14:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl deleteInteractionData() : Deleting datapoints";
            case 15:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl deleteTestInAppEvents() : Deleting TestInApp Data Point Failed";
            case 16:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl deleteInteractionData() : ";
            case 17:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl clearTestInAppSession(): Clearing Test InApp Data";
            case 18:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl clearTestInAppSession(): ";
            // The batch size of 100 is fixed wording in this text; nothing here reads an actual
            // size.
            case 19:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl getTestInAppDataPoints(): Batch Size 100";
            // Id 20 names getDataPoints, while ids 19 and 21 name getTestInAppDataPoints.
            case 20:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl getDataPoints() : Empty Cursor";
            case 21:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl getTestInAppDataPoints() : ";
            case 22:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl getSessionTriggeredCampaigns() : ";
            case 23:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl deleteExpiredCampaigns() : ";
            case 24:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl getGeneralCampaigns() : ";
            case 25:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl getBatchedData() : ";
            // Ids 25, 26 and 27 all return the same getBatchedData text.
            case 26:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl getBatchedData() : ";
            case 27:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl getBatchedData() : ";
            // Id 28's text matches StatsLogMessage id 0 word for word.
            case 28:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl selfHandledCampaigns() : ";
            // Reached for id 29 and for any id outside 0 to 28, including negatives.
            default:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl getCampaignById() : ";
        }
    }
}
