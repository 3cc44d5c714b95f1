package inapp;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.logging.Logger2;
import app.model.SdkInstance;
import app.models.CampaignData;
import campaign.Campaign;
import campaign.CampaignSessionData;
import kotlin.jvm.functions.Function0;
import messages.PushUtils;
import repository.InAppRepository;

/**
 * One instance's in-app delivery stats: the stages each campaign reached or failed at (with times), kept in memory, written to storage and uploaded.
 */
public final class DeliveryLogger {
    private static final String TAG = "InApp_9.4.0_DeliveryLogger";
    /**
     * Pending stats of every instance: instance id to (campaign id to (stage to times)).
     */
    public static final HashMap cache = new HashMap();

    public final SdkInstance sdkInstance;
    private final Object lock = new Object();
    // campaign id -> campaign context, for the stats rows
    private final Map<String, JSONObject> contexts = new HashMap<String, JSONObject>();

    public DeliveryLogger(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    private void log(String message) {
        Logger2.log(sdkInstance.tagManager, 0, null, null, (Function0) () -> TAG + " " + message, 7);
    }

    /**
     * Creates this instance's map on first use. Callers read and change the returned map only
     * under this object's lock.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Map<String, List<String>>> stats() {
        // The lock is on cache because every instance shares that map; this object's lock covers
        // only its own entry.
        synchronized (cache) {
            Map<String, Map<String, List<String>>> stats = (Map<String, Map<String, List<String>>>) cache.get(sdkInstance.instanceId);
            if (stats == null) {
                stats = new LinkedHashMap<String, Map<String, List<String>>>();
                cache.put(sdkInstance.instanceId, stats);
            }
            return stats;
        }
    }

    /**
     * Records that the campaign reached (or failed at) a stage now.
     */
    public void updateStatForCampaign(String campaignId, JSONObject campaignContext, String stage, String timestamp) {
        // Stage lists and contexts change under the same lock that writeStatsToStorage and
        // clearStats hold, so a write never sees half an update.
        synchronized (lock) {
            Map<String, List<String>> campaignStats = stats().get(campaignId);
            if (campaignStats == null) {
                campaignStats = new LinkedHashMap<String, List<String>>();
                stats().put(campaignId, campaignStats);
            }
            List<String> times = campaignStats.get(stage);
            if (times == null) {
                times = new ArrayList<String>();
                campaignStats.put(stage, times);
            }
            // Repeated stages are kept, not merged. For example, reaching "shown" twice gives
            // {"shown":["t1","t2"]}. LinkedHashMap keeps campaigns and stages in first-seen order.
            times.add(timestamp);
            // A null context keeps the context stored earlier for the campaign.
            if (campaignContext != null) {
                contexts.put(campaignId, campaignContext);
            }
        }
    }

    public void trackStage(CampaignData payload, String stage) {
        log("trackStage() : " + payload.campaignId + " stage: " + stage);
        updateStatForCampaign(payload.campaignId, payload.campaignContext, stage, PushUtils.currentISOTime());
    }

    /**
     * Records an impression-stage stat (e.g. a video nudge's load stage) for the campaign.
     */
    public void logImpressionStage(CampaignData payload, String stage) {
        trackStage(payload, stage);
    }

    /**
     * A campaign that was stopped before it was shown, with the reason.
     */
    public void cancelCampaign(CampaignData payload, String reason) {
        trackStage(payload, reason);
    }

    /**
     * The status code is stored as the stage name.
     */
    public void logEvaluationStageFailure(Campaign campaign, String statusCode) {
        updateStatForCampaign(campaign.campaignId, campaign.campaignContext, statusCode, PushUtils.currentISOTime());
    }

    /**
     * Queues a campaign's stats for the session sync with the given reason.
     */
    public static void scheduleSessionSync(DeliveryLogger logger, CampaignSessionData data, String reason) {
        // The reason is stored as the stage name.
        logger.updateStatForCampaign(data.campaignId, data.campaignContext, reason, PushUtils.currentISOTime());
    }

    /**
     * Moves the pending stats into storage, one row per campaign.
     */
    public void writeStatsToStorage(Context context) {
        InAppRepository repository = InAppInstanceProvider.getRepository(context, sdkInstance);
        // When logging is disabled, the pending stats stay in memory and are neither stored nor
        // cleared.
        if (!repository.isStatsLoggingEnabled()) {
            log("writeStatsToStorage() : Stats upload is disabled, will not store stats.");
            return;
        }
        synchronized (lock) {
            try {
                // Each row looks like
                // {"campaign_id":"c1","stats":{"shown":["t1"]},"campaign_context":{...}}, and the
                // context is present only when one was recorded.
                for (Map.Entry<String, Map<String, List<String>>> entry : stats().entrySet()) {
                    JSONObject stages = new JSONObject();
                    for (Map.Entry<String, List<String>> stage : entry.getValue().entrySet()) {
                        stages.put(stage.getKey(), new JSONArray(stage.getValue()));
                    }
                    JSONObject row = new JSONObject().put("campaign_id", entry.getKey()).put("stats", stages);
                    JSONObject campaignContext = contexts.get(entry.getKey());
                    if (campaignContext != null) {
                        row.put("campaign_context", campaignContext);
                    }
                    repository.saveStats(row);
                }
                // Memory is cleared only after every row is saved. If a save throws, the pending
                // stats stay in memory and the failure is logged.
                stats().clear();
                contexts.clear();
            } catch (Throwable t) {
                Logger2.log(sdkInstance.tagManager, 1, t, null, new DeliveryLoggerStatsMessageSupplier(this, 6), 4);
            }
        }
    }

    /**
     * Writes the pending stats and uploads the stored ones; each row is deleted once the backend has
     * it.
     */
    public void uploadStats(Context context) {
        try {
            // Pending stats are written first, so the upload also covers what is only in memory
            // now.
            writeStatsToStorage(context);
            InAppRepository repository = InAppInstanceProvider.getRepository(context, sdkInstance);
            if (!repository.isEnabled()) {
                return;
            }
            for (Map.Entry<Long, JSONObject> row : repository.getStats().entrySet()) {
                // Stops at the first failed upload, so that row and all later ones stay stored for
                // the next call. A row is deleted only after it uploads.
                if (!repository.uploadStats(row.getValue())) {
                    break;
                }
                repository.deleteStats(row.getKey());
            }
            // Runs even when the loop stopped early on a failed upload.
            onStatsSynced(context);
        } catch (Throwable t) {
            Logger2.log(sdkInstance.tagManager, 1, t, null, new DeliveryLoggerStatsMessageSupplier(this, 0), 4);
        }
    }

    public void onStatsSynced(Context context) {
        log("onStatsSynced() : stats synced");
    }

    public void clearStats(Context context) {
        // Memory is cleared under the lock, storage after it is released.
        synchronized (lock) {
            stats().clear();
            contexts.clear();
        }
        InAppInstanceProvider.getRepository(context, sdkInstance).clearStats();
    }
}
