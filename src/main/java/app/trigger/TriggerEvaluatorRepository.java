/*
 * Persists trigger campaign paths in the TRIGGERED_CAMPAIGN_PATHS table and converts them to and
 * from CampaignPathInfo through TriggerCampaignEntity. A path is saved as a JSON object holding
 * the trigger definition under "trigger" and the node match flags under "node_states", with the
 * primary event serialized as name, attributes and time. Loading rebuilds the nodes from the
 * trigger and then reapplies the flags. The query and the save catch and log their errors, so
 * callers get the rows read so far or a skipped write instead of an exception.
 */
package app.trigger;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.campaign.CampaignPathManager;
import app.common.WhereClause;
import app.logging.Logger2;
import app.model.EventData;
import app.model.SdkInstance;
import deletion.DeletionErrorMessages;
import deletion.DeletionLogMessages;
import app.storage.QueryParams;
import campaign.TriggerCampaignEntity;
import core.log.storage.StorageProvider;
import inapp.nudge.DebugLogSupplier;
import modules.Module;
import storage.PreferenceStorage;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stores the trigger campaign paths of an SDK instance as TRIGGERED_CAMPAIGN_PATHS rows (TriggerCampaignEntity) and turns them back into paths.
 */
public final class TriggerEvaluatorRepository {
    public static final String TABLE = "TRIGGERED_CAMPAIGN_PATHS";
    /**
     * getActiveCampaignsPathInfo reads the cursor by position 0 to 6, so this order must match
     * those reads.
     */
    private static final String[] COLUMNS = {"campaign_id", "module", "trigger_campaign_path", "primary_event_time",
            "campaign_expiry_time", "time_for_secondary_event", "last_primary_event"};

    public final SdkInstance sdkInstance;
    public final PreferenceStorage storage;

    public TriggerEvaluatorRepository(Context context, SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
        this.storage = StorageProvider.getStorageInstance(context, sdkInstance);
    }

    /** The module's stored campaigns that have not expired yet. */
    public final List<TriggerCampaignEntity> getActiveCampaignsPathInfo(Module module) {
        Logger2.log(sdkInstance.logger, 0, null, null, new DebugLogSupplier(18, this, module), 7);
        ArrayList<TriggerCampaignEntity> entities = new ArrayList<TriggerCampaignEntity>();
        Cursor cursor = null;
        try {
            // Only rows of this module whose expiry time is later than now are returned; an
            // expired row stays in the table but is not loaded.
            cursor = storage.dbAdapter.query(TABLE, new QueryParams(COLUMNS, new WhereClause("module = ? AND campaign_expiry_time > ?",
                    new String[]{module.toString(), String.valueOf(System.currentTimeMillis())})));
            while (cursor != null && cursor.moveToNext()) {
                entities.add(new TriggerCampaignEntity(cursor.getString(0), Module.valueOf(cursor.getString(1)),
                        new JSONObject(cursor.getString(2)), cursor.getLong(3), cursor.getLong(4), cursor.getLong(5),
                        cursor.isNull(6) ? null : eventFromJson(new JSONObject(cursor.getString(6)))));
            }
        } catch (Throwable throwable) {
            Logger2.log(sdkInstance.logger, 1, throwable, null, new DeletionErrorMessages(this, 1), 4);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger2.log(sdkInstance.logger, 0, null, null, new DebugLogSupplier(19, this, entities), 7);
        return entities;
    }

    /** Writes the campaign's row, replacing the stored one of the same id. */
    public final void saveCampaignForModule(TriggerCampaignEntity entity) {
        try {
            ContentValues values = new ContentValues();
            values.put("campaign_id", entity.campaignId);
            values.put("module", entity.campaignModule.toString());
            values.put("trigger_campaign_path", entity.campaignPath.toString());
            values.put("primary_event_time", entity.primaryEventTime);
            values.put("campaign_expiry_time", entity.campaignExpiryTime);
            values.put("time_for_secondary_event", entity.allowedDurationForSecondaryCondition);
            // The event is stored as JSON text, or null when no primary event is held, which reads
            // back as a null event.
            values.put("last_primary_event", entity.lastPerformedPrimaryEvent == null ? null : eventToJson(entity.lastPerformedPrimaryEvent).toString());
            WhereClause byId = new WhereClause("campaign_id = ?", new String[]{entity.campaignId});
            // Update by campaign id first and insert only when no row changed, so saving an
            // existing id replaces its row instead of adding another.
            if (storage.dbAdapter.update(TABLE, values, byId) <= 0) {
                storage.dbAdapter.insert(TABLE, values);
            }
        } catch (Throwable throwable) {
            Logger2.log(sdkInstance.logger, 1, throwable, null, new DeletionErrorMessages(this, 2), 4);
        }
    }

    /** Stores the path's current state: its trigger, matched flags, primary event and its time. */
    public final void saveCampaign(CampaignPathInfo pathInfo) {
        Logger2.log(sdkInstance.logger, 0, null, null, new DeletionLogMessages(this, pathInfo.campaignId, 1), 7);
        saveCampaignForModule(toEntity(pathInfo));
    }

    public final void deleteCampaign(String campaignId) {
        storage.dbAdapter.delete(TABLE, new WhereClause("campaign_id = ?", new String[]{campaignId}));
    }

    public final void deleteAllCampaigns(Module module) {
        Logger2.log(sdkInstance.logger, 0, null, null, new DeletionErrorMessages(this, 3), 7);
        // Removes every stored path of the module, expired or not.
        storage.dbAdapter.delete(TABLE, new WhereClause("module = ?", new String[]{module.toString()}));
    }

    public static TriggerCampaignEntity toEntity(CampaignPathInfo pathInfo) {
        // The stored object has the form {"trigger": path JSON, "node_states": the array from
        // nodeStates}; a failing put is ignored, leaving the keys already added.
        JSONObject stored = new JSONObject();
        try {
            stored.put("trigger", pathInfo.campaignPath);
            stored.put("node_states", CampaignPathManager.nodeStates(pathInfo.nodes));
        } catch (Throwable ignored) {
        }
        // lastTriggeredTime becomes primary_event_time and delay becomes time_for_secondary_event
        // once the entity is saved.
        return new TriggerCampaignEntity(pathInfo.campaignId, pathInfo.module, stored, pathInfo.lastTriggeredTime,
                pathInfo.expiry, pathInfo.delay, pathInfo.triggerEvent);
    }

    /** Rebuilds the path of a stored row, with the matched flags it was saved with. */
    public static CampaignPathInfo toPathInfo(CampaignPathManager pathManager, TriggerCampaignEntity entity) {
        // A row without a "trigger" key holds the trigger JSON itself, so the whole object is used
        // as the trigger.
        JSONObject trigger = entity.campaignPath.optJSONObject("trigger");
        if (trigger == null) {
            trigger = entity.campaignPath;
        }
        Set nodes = pathManager.buildCampaignTriggeredPath(trigger);
        // Flags are applied after building so that a path saved partway keeps the nodes it had
        // already matched; with no "node_states" key, optJSONArray passes null.
        CampaignPathManager.applyNodeStates(nodes, entity.campaignPath.optJSONArray("node_states"));
        return new CampaignPathInfo(entity.campaignId, entity.campaignModule, trigger, entity.campaignExpiryTime,
                entity.allowedDurationForSecondaryCondition, nodes, entity.primaryEventTime, entity.lastPerformedPrimaryEvent);
    }

    static JSONObject eventToJson(EventData event) throws Exception {
        // time is written as a number and read back with optLong; a missing name reads back as an
        // empty string and missing attributes as null.
        return new JSONObject().put("name", event.eventName).put("attributes", event.attributes).put("time", event.time);
    }

    static EventData eventFromJson(JSONObject json) {
        return new EventData(json.optString("name"), json.optJSONObject("attributes"), json.optLong("time"));
    }
}
