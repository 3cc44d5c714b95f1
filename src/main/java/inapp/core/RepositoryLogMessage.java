/*
 * Supplies fixed log strings for InAppRepository operations, with one string per mode. invoke
 * checks that the repository is not null and returns the text for the mode. The repository's state
 * never appears in the output. Texts that end in ": " carry only the method name, while the others
 * add a short status such as a fetch starting or a failed meta call.
 */
package inapp.core;

import kotlin.jvm.functions.Function0;
import repository.InAppRepository;

public final class RepositoryLogMessage implements Function0 {
    public final InAppRepository repository;

    /**
     * Values 0 to 17 each select a listed text, and any other value selects the processError text.
     */
    public final int mode;

    public RepositoryLogMessage(InAppRepository repository, int type) {
        this.mode = type;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Each case dereferences repository, so a null repository throws
                // NullPointerException before any text is returned.
                this.repository.getClass();
                return "InApp_9.4.0_InAppRepository onLogout() : ";
            case 1:
                this.repository.getClass();
                return "InApp_9.4.0_InAppRepository getTestInAppMetaData(): Fetching Test InApp Meta Data";
            case 2:
                this.repository.getClass();
                return "InApp_9.4.0_InAppRepository getTestInAppMetaData(): ";
            case 3:
                this.repository.getClass();
                return "InApp_9.4.0_InAppRepository clearDataAndUpdateCache() : ";
            case 4:
                this.repository.getClass();
                return "InApp_9.4.0_InAppRepository fetchTestCampaignPayload() : Fetching in-app test campaign payload.";
            case 5:
                this.repository.getClass();
                return "InApp_9.4.0_InAppRepository fetchTestCampaignPayload() : ";
            case 6:
                this.repository.getClass();
                return "InApp_9.4.0_InAppRepository updateCache() : Updating cache";
            case 7:
                this.repository.getClass();
                return "InApp_9.4.0_InAppRepository getInAppCampaignById(): ";
            case 8:
                this.repository.getClass();
                return "InApp_9.4.0_InAppRepository getInAppCampaignById(): campaign entity is null";
            case 9:
                this.repository.getClass();
                return "InApp_9.4.0_InAppRepository getInAppCampaignById() : ";
            case 10:
                this.repository.getClass();
                // Modes 10 and 15 return identical text, so the log line cannot tell them apart.
                return "InApp_9.4.0_InAppRepository uploadStats() : ";
            case 11:
                this.repository.getClass();
                return "InApp_9.4.0_InAppRepository fetchInAppCampaignMeta() : Fetching in-app campaign meta";
            case 12:
                this.repository.getClass();
                return "InApp_9.4.0_InAppRepository fetchInAppCampaignMeta() : Meta API Failed.";
            case 13:
                this.repository.getClass();
                return "InApp_9.4.0_InAppRepository syncTestInAppEvents(): ";
            case 14:
                this.repository.getClass();
                // This is the only uploadStats text with a status, reporting that no pending
                // batches exist.
                return "InApp_9.4.0_InAppRepository uploadStats() : Not pending batches";
            case 15:
                this.repository.getClass();
                return "InApp_9.4.0_InAppRepository uploadStats() : ";
            case 16:
                this.repository.getClass();
                return "InApp_9.4.0_InAppRepository fetchCampaignPayload() : Fetching in-app campaign payload.";
            case 17:
                this.repository.getClass();
                return "InApp_9.4.0_InAppRepository fetchCampaignPayload() : ";
            // Mode 18, and any value outside 0 to 17, falls here.
            default:
                this.repository.getClass();
                return "InApp_9.4.0_InAppRepository processError() : ";
        }
    }
}
