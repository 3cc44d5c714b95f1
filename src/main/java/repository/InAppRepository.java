/*
 * Keeps one instance's in-app data in database tables and preferences, and mirrors the active
 * campaigns into the shared InAppCache. A meta sync posts the current screen contexts, stores the
 * returned campaigns through storeCampaigns, saves the sync interval, global delay and sync time,
 * and then calls updateCache so the cache reads back what was written. isModuleReady only turns
 * true after such a cache refresh finds a stored sync time. A campaign's show state is kept as a
 * JSON text column, converted by stateToJson and stateFromJson. Methods with a try block log
 * failures and return false, null, -1 or a message wrapper; the others let errors reach the
 * caller.
 */
package repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.api.InAppApiClient;
import app.common.WhereClause;
import app.core.InAppPayloadParser;
import app.inapp.SessionHolder;
import app.inapp.config.DelayConfig;
import app.inapp.model.CampaignState;
import app.logging.Logger2;
import app.model.SdkInstance;
import app.model.WrappedPayload;
import app.model.WrappedValue;
import app.model.Wrapper;
import app.models.CampaignData;
import app.models.CampaignEntity;
import app.models.TriggerRequestMeta;
import app.storage.QueryParams;
import campaign.Campaign;
import inapp.InAppInstanceProvider;
import inapp.core.FetchMetaLogMessage;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import messages.DeviceType;
import messages.PushUtils;
import rest.ErrorResponse;
import rest.Response;
import rest.SuccessResponse;
import storage.PreferenceStorage;

/**
 * One instance's in-app data: campaigns of the meta sync in INAPP_V3, their show state, delivery stats in INAPP_STATS, the test session, sync times, and the backend calls for meta, payloads, stats and test campaigns.
 */
public final class InAppRepository {
    /**
     * Prefix that log adds to every message of this class.
     */
    private static final String TAG = "InApp_9.4.0_InAppRepository";
    static final String TABLE_CAMPAIGNS = "INAPP_V3";
    static final String TABLE_STATS = "INAPP_STATS";
    public static final String KEY_LAST_SHOWN = "MOE_LAST_IN_APP_SHOWN_TIME";
    static final String KEY_SESSION = "inapp_test_session";
    static final String KEY_LAST_SYNC = "inapp_last_sync_time";
    static final String KEY_SYNC_INTERVAL = "inapp_api_sync_delay";
    static final String KEY_GLOBAL_DELAY = "in_app_global_delay";
    static final String KEY_STATS_ENABLED = "inapp_stats_logging_enabled";
    /**
     * entityFromCursor reads columns by position, so reordering this array changes which value
     * lands in each CampaignEntity field; for example, index 4 is the state JSON and index 10 is
     * the full campaign meta.
     */
    static final String[] CAMPAIGN_COLUMNS = {"_id", "campaign_id", "type", "status", "state", "priority", "last_updated_time",
            "template_type", "deletion_time", "last_received_time", "campaign_meta"};

    public final Context context;
    public final PreferenceStorage storage;
    /**
     * The local side, under the name older readers use; it is the same storage.
     */
    public final PreferenceStorage localRepository;
    public final InAppApiClient apiClient;
    public final SdkInstance sdkInstance;

    public InAppRepository(Context context, PreferenceStorage storage, InAppApiClient apiClient, SdkInstance sdkInstance) {
        this.context = context;
        this.storage = storage;
        this.localRepository = storage;
        this.apiClient = apiClient;
        this.sdkInstance = sdkInstance;
    }

    /**
     * The message is wrapped in a lambda, so the TAG prefix is only concatenated when the logger
     * invokes it; the last argument is 6 without a throwable and 4 with one.
     */
    private void log(int level, Throwable t, String message) {
        Logger2.log(sdkInstance.tagManager, level, t, null, (Function0) () -> TAG + " " + message, t == null ? 6 : 4);
    }

    // ---- module state ----

    /**
     * In-apps run while the SDK is enabled and its storage and API calls are allowed.
     */
    public boolean isEnabled() {
        // Both checks must hold; the second also depends on the context.
        return PushUtils.isSdkEnabled(sdkInstance) && PushUtils.isStorageAndApiCallEnabled(context, sdkInstance);
    }

    /**
     * Ready to show once enabled and a meta sync has filled the cache.
     */
    public boolean isModuleReady() {
        // hasSyncedMeta is only set by updateCache, so it stays false in a fresh cache until
        // updateCache runs, even if a sync was stored earlier.
        return isEnabled() && InAppInstanceProvider.getCache(sdkInstance).hasSyncedMeta;
    }

    public long getLastSyncTime() {
        // 0 means no sync time is stored, either never written or removed by deleteCampaignMeta.
        return storage.preferences.getLong(KEY_LAST_SYNC, 0L);
    }

    /**
     * Seconds between two meta syncs; the backend sends it with the meta, 900 until then.
     */
    public long getSyncInterval() {
        return storage.preferences.getLong(KEY_SYNC_INTERVAL, 900L);
    }

    public long getGlobalDelay() {
        // Also defaults to 900; syncMeta overwrites it from the response's min_delay_btw_inapps.
        return storage.preferences.getLong(KEY_GLOBAL_DELAY, 900L);
    }

    public long getLastShownTime() {
        // 0 until a show time is saved, and again after deleteImpressionTimestamps removes the
        // key.
        return storage.preferences.getLong(KEY_LAST_SHOWN, 0L);
    }

    public void saveLastShownTime(long time) {
        storage.preferences.putLong(KEY_LAST_SHOWN, time);
    }

    public void deleteImpressionTimestamps() {
        storage.preferences.removeKey(KEY_LAST_SHOWN);
    }

    public boolean isStatsLoggingEnabled() {
        // True when no value is stored; nothing in this class writes this key.
        return storage.preferences.getBoolean(KEY_STATS_ENABLED, true);
    }

    // ---- test session ----

    public SessionHolder getSession() {
        // Parsed again from the stored text on every call; the text is null when no session was
        // saved or after clearSession.
        return SessionHolder.fromJson(storage.preferences.getString(KEY_SESSION, null));
    }

    public SessionHolder getCurrentSession() {
        return getSession();
    }

    /**
     * Stored as raw text without validation; getSession parses it on read.
     */
    public void save(String sessionJson) {
        storage.preferences.putString(KEY_SESSION, sessionJson);
    }

    public void clearSession() {
        // Only removes the stored session; the in-memory session in InAppCache is cleared
        // separately by clearSessionCache.
        storage.preferences.removeKey(KEY_SESSION);
    }

    public void clearSessionCache() {
        InAppInstanceProvider.getCache(sdkInstance).clearSessionData();
    }

    // ---- campaigns ----

    public List<CampaignEntity> getCampaignEntities() {
        // On a query error the failure is logged and the rows read so far are returned, so the
        // result is never null but may be empty or partial.
        ArrayList<CampaignEntity> entities = new ArrayList<CampaignEntity>();
        Cursor cursor = null;
        try {
            cursor = storage.dbAdapter.query(TABLE_CAMPAIGNS, new QueryParams(CAMPAIGN_COLUMNS, null, null, -1));
            while (cursor != null && cursor.moveToNext()) {
                entities.add(entityFromCursor(cursor));
            }
        } catch (Throwable t) {
            log(1, t, "getCampaignEntities() : ");
        } finally {
            // The cursor is closed in finally, on success and on error alike.
            if (cursor != null) {
                cursor.close();
            }
        }
        return entities;
    }

    public CampaignEntity getCampaign(String campaignId) {
        Cursor cursor = null;
        try {
            cursor = storage.dbAdapter.query(TABLE_CAMPAIGNS, new QueryParams(CAMPAIGN_COLUMNS,
                    new WhereClause("campaign_id = ?", new String[]{campaignId}), null, 1));
            // Only the first matching row is read.
            if (cursor != null && cursor.moveToFirst()) {
                return entityFromCursor(cursor);
            }
        } catch (Throwable t) {
            log(1, t, "getCampaign() : ");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Null both when no row has this id and when the query fails.
        return null;
    }

    public static Campaign toCampaign(CampaignEntity entity) {
        try {
            // The stored show state is passed into the Campaign so show counts travel with it;
            // invalid meta JSON or a failing constructor yields null.
            return new Campaign(new JSONObject(entity.campaignMeta), entity.state);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Active, unexpired campaigns, highest priority first.
     */
    public List<Campaign> getActiveCampaigns() {
        // In seconds, matching expiryTime; last_received_time, by contrast, holds milliseconds.
        long nowSeconds = PushUtils.currentSeconds();
        ArrayList<Campaign> campaigns = new ArrayList<Campaign>();
        for (CampaignEntity entity : getCampaignEntities()) {
            // Compared case-insensitively, though storeCampaigns always writes upper case.
            if (!"ACTIVE".equalsIgnoreCase(entity.status)) {
                continue;
            }
            Campaign campaign = toCampaign(entity);
            // An expiryTime of 0 or less means no expiry; for example, expiryTime 1000 with now at
            // 1500 drops the campaign, while expiryTime 0 keeps it.
            if (campaign == null || (campaign.expiryTime > 0 && campaign.expiryTime < nowSeconds)) {
                continue;
            }
            campaigns.add(campaign);
        }
        // Rows keep the order the query returns; InAppCache.updateCampaigns sorts them by priority
        // when the cache is refreshed.
        return campaigns;
    }

    public int updateCampaignState(CampaignState state, String campaignId) {
        try {
            ContentValues values = new ContentValues();
            // The whole state is replaced with its JSON form, not merged with the stored one.
            values.put("state", stateToJson(state).toString());
            // Returns the number of rows changed, which is 0 when no campaign has this id.
            return storage.dbAdapter.update(TABLE_CAMPAIGNS, values, new WhereClause("campaign_id = ?", new String[]{campaignId}));
        } catch (Throwable t) {
            log(1, t, "updateCampaignState() : ");
            return -1;
        }
    }

    /**
     * Refreshes the instance cache from the stored campaigns.
     */
    public void updateCache() {
        InAppCache cache = InAppInstanceProvider.getCache(sdkInstance);
        // The cache lists are rebuilt from the database, not from the last response, so they
        // reflect exactly what storeCampaigns wrote.
        cache.updateCampaigns(getActiveCampaigns());
        cache.lastSyncTime = getLastSyncTime();
        // A stored sync time above 0 is what marks the meta as synced.
        cache.hasSyncedMeta = cache.lastSyncTime > 0;
    }

    public void deleteCampaignMeta() {
        try {
            // A null where clause deletes every row; removing the sync time makes getLastSyncTime
            // return 0, and clearCampaigns resets the cache flags. If the delete throws, the later
            // steps are skipped.
            storage.dbAdapter.delete(TABLE_CAMPAIGNS, null);
            storage.preferences.removeKey(KEY_LAST_SYNC);
            InAppInstanceProvider.getCache(sdkInstance).clearCampaigns();
        } catch (Throwable t) {
            log(1, t, "deleteCampaignMeta() : ");
        }
    }

    /**
     * Stores the campaigns of a meta response: new ones are inserted, known ones get the new meta
     * and keep their show state, and ones the backend no longer sends are removed.
     */
    public void storeCampaigns(JSONArray metas) {
        // Read once before the loop, so ids inserted during this loop are not in the map.
        LinkedHashMap<String, CampaignEntity> existing = new LinkedHashMap<String, CampaignEntity>();
        for (CampaignEntity entity : getCampaignEntities()) {
            existing.put(entity.campaignId, entity);
        }
        // One time in milliseconds is shared by every row stored in this call.
        long now = PushUtils.currentMillis();
        ArrayList<String> received = new ArrayList<String>();
        for (int i = 0; i < metas.length(); i++) {
            JSONObject meta = metas.optJSONObject(i);
            // Entries that are not JSON objects are skipped.
            if (meta == null) {
                continue;
            }
            Campaign campaign = new Campaign(meta, null);
            // Campaigns without an id are skipped and are not added to received.
            if (campaign.campaignId.isEmpty()) {
                continue;
            }
            received.add(campaign.campaignId);
            CampaignEntity old = existing.get(campaign.campaignId);
            ContentValues values = new ContentValues();
            values.put("campaign_id", campaign.campaignId);
            values.put("type", campaign.campaignType);
            // Locale.ROOT keeps the upper-casing independent of the device language.
            values.put("status", campaign.status.toUpperCase(java.util.Locale.ROOT));
            values.put("priority", campaign.priority);
            values.put("last_updated_time", campaign.lastUpdatedTime);
            values.put("template_type", campaign.templateType);
            values.put("deletion_time", campaign.expiryTime);
            values.put("last_received_time", now);
            values.put("campaign_meta", meta.toString());
            if (old == null) {
                // New rows start with a zeroed show state. Updates leave out the state column, so
                // an existing campaign keeps its show count, last show time and click flag.
                values.put("state", stateToJson(new CampaignState(0, 0, false)).toString());
                storage.dbAdapter.insert(TABLE_CAMPAIGNS, values);
            } else {
                storage.dbAdapter.update(TABLE_CAMPAIGNS, values, new WhereClause("campaign_id = ?", new String[]{campaign.campaignId}));
            }
        }
        // Any stored id absent from this response is deleted; an empty response therefore deletes
        // every stored campaign.
        for (String campaignId : existing.keySet()) {
            if (!received.contains(campaignId)) {
                storage.dbAdapter.delete(TABLE_CAMPAIGNS, new WhereClause("campaign_id = ?", new String[]{campaignId}));
            }
        }
    }

    private CampaignEntity entityFromCursor(Cursor cursor) {
        // Indices follow CAMPAIGN_COLUMNS; template_type at index 7 is the fifth constructor
        // argument, and the state text at index 4 is parsed by stateFromJson.
        return new CampaignEntity(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                cursor.getString(7), stateFromJson(cursor.getString(4)), cursor.getLong(5), cursor.getLong(6), cursor.getLong(8),
                cursor.getLong(9), cursor.getString(10));
    }

    static JSONObject stateToJson(CampaignState state) {
        JSONObject json = new JSONObject();
        try {
            // Any failure while putting values is swallowed, and the object is returned with
            // whatever was already set.
            json.put("show_count", state.showCount).put("last_show_time", state.lastShowTime).put("is_clicked", state.isClicked);
        } catch (Throwable ignored) {
        }
        return json;
    }

    static CampaignState stateFromJson(String text) {
        // Missing keys fall back one by one to 0 or false; null or unparsable text gives a fully
        // zeroed state.
        try {
            JSONObject json = new JSONObject(text);
            return new CampaignState(json.optLong("show_count", 0), json.optLong("last_show_time", 0), json.optBoolean("is_clicked", false));
        } catch (Throwable t) {
            return new CampaignState(0, 0, false);
        }
    }

    // ---- delivery stats ----

    public void saveStats(JSONObject stats) {
        ContentValues values = new ContentValues();
        // The millisecond timestamp is what getStats orders by; each row also gets a fresh random
        // request id.
        values.put("timestamp", PushUtils.currentMillis());
        values.put("request_id", java.util.UUID.randomUUID().toString());
        values.put("payload", stats.toString());
        storage.dbAdapter.insert(TABLE_STATS, values);
    }

    /**
     * Stored stats rows by row id, oldest first, at most 30.
     */
    public Map<Long, JSONObject> getStats() {
        LinkedHashMap<Long, JSONObject> rows = new LinkedHashMap<Long, JSONObject>();
        Cursor cursor = null;
        try {
            // Only the 30 oldest rows are read; the remaining rows wait for a later call.
            cursor = storage.dbAdapter.query(TABLE_STATS, new QueryParams(new String[]{"_id", "payload"}, null, "timestamp ASC", 30));
            while (cursor != null && cursor.moveToNext()) {
                // A row whose payload is not valid JSON throws, which ends the loop; the rows read
                // before it are still returned.
                rows.put(cursor.getLong(0), new JSONObject(cursor.getString(1)));
            }
        } catch (Throwable t) {
            log(1, t, "getStats() : ");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return rows;
    }

    public void deleteStats(long id) {
        storage.dbAdapter.delete(TABLE_STATS, new WhereClause("_id = ?", new String[]{String.valueOf(id)}));
    }

    public void clearStats() {
        // A null where clause deletes every stats row.
        storage.dbAdapter.delete(TABLE_STATS, null);
    }

    // ---- backend ----

    static JsonObject toJsonObject(JSONObject json) {
        // Converts from org.json to a kotlinx JsonObject through a text round trip, since the API
        // client takes the latter.
        return JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(json.toString()));
    }

    private JSONObject requestBase() throws Exception {
        JSONObject body = new JSONObject();
        // Both syncMeta and fetchCampaign start from this body, so every request carries the
        // screen contexts currently in the cache.
        body.put("inapp_context", new JSONArray(InAppInstanceProvider.getCache(sdkInstance).inAppContext));
        return body;
    }

    /**
     * Fetches the campaign meta and stores it; false when the call failed or is not allowed.
     */
    public boolean syncMeta() {
        try {
            // No request is made while the module is disabled.
            if (!isEnabled()) {
                return false;
            }
            Response response = apiClient.syncMeta(toJsonObject(requestBase()));
            if (!(response instanceof SuccessResponse)) {
                // On failure nothing is stored and the cache is left unchanged.
                log(1, null, "syncMeta() : meta sync failed " + response);
                return false;
            }
            JSONObject body = new JSONObject(((SuccessResponse) response).body);
            JSONArray campaigns = body.optJSONArray("campaigns");
            // A response without a campaigns array is treated as empty, so storeCampaigns deletes
            // every stored campaign.
            storeCampaigns(campaigns == null ? new JSONArray() : campaigns);
            // Each value comes from the response or falls back to the stored one; for example, a
            // response with sync_interval 600 and no min_delay_btw_inapps gives an interval of 600
            // and keeps the stored delay, or 900 if none is stored.
            DelayConfig delayConfig = new DelayConfig(body.optLong("sync_interval", getSyncInterval()), body.optLong("min_delay_btw_inapps", getGlobalDelay()));
            Logger2.log(sdkInstance.tagManager, 0, null, null, new FetchMetaLogMessage(this, delayConfig, 0), 7);
            Logger2.log(sdkInstance.tagManager, 0, null, null, new FetchMetaLogMessage(this, delayConfig, 1), 7);
            storage.preferences.putLong(KEY_SYNC_INTERVAL, delayConfig.syncInterval);
            storage.preferences.putLong(KEY_GLOBAL_DELAY, delayConfig.globalDelay);
            // Written after the campaigns are stored, so updateCache sees a time above 0 and sets
            // hasSyncedMeta. If storeCampaigns throws, these writes and the refresh are skipped,
            // while rows it already wrote stay.
            storage.preferences.putLong(KEY_LAST_SYNC, PushUtils.currentMillis());
            updateCache();
            return true;
        } catch (Throwable t) {
            log(1, t, "syncMeta() : ");
            return false;
        }
    }

    /**
     * The payload of a live campaign for the trigger (null for a non-triggered request); null when
     * the call failed or the payload could not be parsed.
     */
    public CampaignData fetchCampaign(Campaign campaign, TriggerRequestMeta trigger) {
        try {
            // A disabled module returns null without a request.
            if (!isEnabled()) {
                return null;
            }
            JSONObject body = requestBase();
            body.put("campaign_context", campaign.campaignContext);
            if (trigger != null) {
                // Missing trigger attributes are sent as an empty object.
                body.put("event", new JSONObject().put("name", trigger.eventName).put("time", trigger.timeStamp)
                        .put("attributes", trigger.attributes == null ? new JSONObject() : trigger.attributes));
            }
            Response response = apiClient.fetchCampaign(campaign.campaignId, toJsonObject(body));
            if (!(response instanceof SuccessResponse)) {
                log(1, null, "fetchCampaign() : failed for " + campaign.campaignId + " " + response);
                return null;
            }
            // A parser exception is caught below and turned into null.
            return InAppPayloadParser.parse(new JSONObject(((SuccessResponse) response).body));
        } catch (Throwable t) {
            log(1, t, "fetchCampaign() : ");
            return null;
        }
    }

    /**
     * A test campaign by its id: a WrappedPayload of the parsed campaign, or a WrappedValue with the
     * reason it could not be shown.
     */
    public Wrapper fetchCampaignPayload(String campaignId, DeviceType deviceType, JSONObject appMeta) {
        try {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            // Because the map preserves insertion order, device_type comes first; a key named
            // device_type in appMeta would replace it.
            params.put("device_type", deviceType.name());
            if (appMeta != null) {
                java.util.Iterator<String> keys = appMeta.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // optString turns non-string values into their text form.
                    params.put(key, appMeta.optString(key));
                }
            }
            Response response = apiClient.fetchTestCampaign(campaignId, params);
            if (response instanceof SuccessResponse) {
                return new WrappedPayload(InAppPayloadParser.parse(new JSONObject(((SuccessResponse) response).body)));
            }
            String message = "Could not fetch the test campaign.";
            if (response instanceof ErrorResponse) {
                try {
                    // The backend's description is used when the error body is JSON with that
                    // field; otherwise the default message stays.
                    message = new JSONObject(((ErrorResponse) response).body).optString("description", message);
                } catch (Throwable ignored) {
                }
            }
            return new WrappedValue(message);
        } catch (Throwable t) {
            log(1, t, "fetchCampaignPayload() : ");
            // Exceptions give a different message than a failed response does.
            return new WrappedValue("Could not show the test campaign.");
        }
    }

    public boolean uploadStats(JSONObject stats) {
        try {
            // The single stats object is sent as a one-element array under "stats"; the stored row
            // is not removed here, since deleteStats does that by id.
            return apiClient.uploadStats(toJsonObject(new JSONObject().put("stats", new JSONArray().put(stats)))) instanceof SuccessResponse;
        } catch (Throwable t) {
            log(1, t, "uploadStats() : ");
            return false;
        }
    }
}
