/*
 * Converts in-app storage records between Android database rows and model objects: campaigns,
 * campaign state, stat events, test in-app batches and test in-app data points. Each writer builds
 * ContentValues keyed by column name. Each reader pulls columns from a Cursor by fixed index, so
 * those indexes must match the column order of the caller's query. The campaign_meta, payload and
 * batch_data columns go through ClassChecker.encrypt on write and ClassChecker.decrypt on read,
 * both called with the shared context and sdkInstance. No method here closes a cursor, so the
 * caller owns it.
 */
package inapp.storage;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

import kotlin.collections.EmptyList;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.logging.Logger2;
import app.model.SdkInstance;
import app.models.CampaignEntity;
import app.models.StatModel;

import app.tasks.DatabaseTask;
import app.inapp.testinapp.DataPointBatch;
import app.inapp.testinapp.TestInAppDataPoint;

import kotlin.jvm.internal.Intrinsics;

import app.util.ClassChecker;

import app.inapp.model.CampaignState;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class InAppMarshaller {
    public final Context context;
    public final SdkInstance sdkInstance;

    /**
     * Any value of i, not only 1, reaches a branch that stores the same two fields. A null
     * sdkInstance throws at the check, while context is not checked.
     */
    public InAppMarshaller(Context context, SdkInstance sdkInstance, int i) {
        // Both variants initialise the same way.
        switch (i) {
            case 1:
                Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
                this.context = context;
                this.sdkInstance = sdkInstance;
                return;
            default:
                Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
                this.context = context;
                this.sdkInstance = sdkInstance;
                return;
        }
    }

    /**
     * Reads column 0 of every row into an insertion-ordered set, so a duplicate value appears
     * once, at its first position. A null or empty cursor gives an empty set. A NULL value in
     * column 0 throws at the not-null check.
     */
    public static LinkedHashSet stringSetFromCursor(Cursor cursor) {
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String string = cursor.getString(0);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                linkedHashSet.add(string);
            } while (cursor.moveToNext());
        }
        return linkedHashSet;
    }

    /**
     * Writes only the state column. For showCount 2, lastShowTime 1000 and isClicked true, it
     * holds a JSON text with show_count 2, last_show_time 1000 and is_clicked true. This is the
     * same shape that campaignToContentValues writes and campaignFromCursor reads.
     */
    public static ContentValues stateToContentValues(CampaignState state) throws JSONException {
        ContentValues contentValues = new ContentValues();
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("show_count", state.showCount).put("last_show_time", state.lastShowTime).put("is_clicked", state.isClicked);
        contentValues.put("state", jSONObject.toString());
        return contentValues;
    }

    /**
     * Reads the current row without moving the cursor, so the caller must position it first.
     * Column 0 is the id, column 1 the stored batch data and column 2 the bid, matching the two
     * columns batchToContentValues writes.
     */
    public DataPointBatch batchFromCursor(Cursor cursor) {
        SdkInstance sdkInstance = this.sdkInstance;
        Logger2.log(sdkInstance.tagManager, 0, null, null, new MarshallerLogMessage(this, 1), 7);
        long j = cursor.getLong(0);
        Json json = Json.Default;
        String string = cursor.getString(1);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        string = ClassChecker.decrypt(this.context, sdkInstance, string);
        // The parse throws if the decrypted text is not JSON, and getJsonObject throws if it is
        // JSON but not an object.
        JsonObject jsonObject = JsonElementKt.getJsonObject(json.parseToJsonElement(string));
        String string2 = cursor.getString(2);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        return new DataPointBatch(j, jsonObject, string2);
    }

    public ContentValues campaignToContentValues(CampaignEntity entity) throws JSONException {
        Intrinsics.checkNotNullParameter(entity, "entity");
        ContentValues contentValues = new ContentValues();
        long j = entity.id;
        // An id of -1 leaves _id out of the values. Any other id, 0 included, is written.
        if (j != -1) {
            contentValues.put("_id", Long.valueOf(j));
        }
        contentValues.put("campaign_id", entity.campaignId);
        contentValues.put("type", entity.type);
        contentValues.put("status", entity.status);
        CampaignState state = entity.state;
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("show_count", state.showCount).put("last_show_time", state.lastShowTime).put("is_clicked", state.isClicked);
        contentValues.put("state", jSONObject.toString());
        contentValues.put("priority", Long.valueOf(entity.priority));
        contentValues.put("last_updated_time", Long.valueOf(entity.lastUpdatedTime));
        contentValues.put("template_type", entity.templateType);
        contentValues.put("deletion_time", Long.valueOf(entity.deletionTime));
        contentValues.put("last_received_time", Long.valueOf(entity.lastReceivedTime));
        Context context = this.context;
        // Only campaign_meta goes through ClassChecker.encrypt; the state JSON and every other
        // column are stored as given. This is why campaignFromCursor decrypts only column 10.
        String campaignMeta = ClassChecker.encrypt(context, sdkInstance, entity.campaignMeta);
        contentValues.put("campaign_meta", campaignMeta);
        return contentValues;
    }

    /**
     * A null or empty cursor returns Kotlin's shared EmptyList instead of a new ArrayList. A
     * JSONException on any row ends the whole call, and no partial list is returned.
     */
    public List campaignsFromCursor(Cursor cursor) throws JSONException {
        if (cursor == null || !cursor.moveToFirst()) {
            return EmptyList.INSTANCE;
        }
        ArrayList arrayList = new ArrayList();
        do {
            arrayList.add(campaignFromCursor(cursor));
        } while (cursor.moveToNext());
        return arrayList;
    }

    /**
     * Column indexes follow the put order of campaignToContentValues: 0 _id, 1 campaign_id, 2
     * type, 3 status, 4 state, 5 priority, 6 last_updated_time, 7 template_type, 8 deletion_time,
     * 9 last_received_time, 10 campaign_meta.
     */
    public CampaignEntity campaignFromCursor(Cursor cursor) throws JSONException {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        long j = cursor.getLong(0);
        String string = cursor.getString(1);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = cursor.getString(2);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        String string3 = cursor.getString(3);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        // template_type may be NULL and then becomes an empty string, while NULL in column 1, 2, 3
        // or 10 throws.
        String string4 = cursor.getString(7);
        if (string4 == null) {
            string4 = "";
        }
        String campaignState = cursor.getString(4);
        JSONObject jSONObject = new JSONObject(campaignState);
        // Missing keys fall back to 0, 0 and false, so a state text of {} reads as show count 0,
        // last show time 0 and not clicked. Text that is not a JSON object throws JSONException.
        CampaignState campaignState2 = new CampaignState(jSONObject.optLong("show_count", 0L), jSONObject.optLong("last_show_time", 0L), jSONObject.optBoolean("is_clicked", false));
        long j2 = cursor.getLong(5);
        long j3 = cursor.getLong(6);
        long j4 = cursor.getLong(8);
        long j5 = cursor.getLong(9);
        String string5 = cursor.getString(10);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
        string5 = ClassChecker.decrypt(this.context, this.sdkInstance, string5);
        return new CampaignEntity(j, string, string2, string3, string4, campaignState2, j2, j3, j4, j5, string5);
    }

    /**
     * Reads the current row without moving the cursor. Columns 0 to 4 hold _id, timestamp,
     * request_id, payload and version, in the order eventToContentValues writes them.
     */
    public StatModel dataPointFromCursor(Cursor cursor) {
        long j = cursor.getLong(0);
        long j2 = cursor.getLong(1);
        String string = cursor.getString(2);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        Json json = Json.Default;
        String string2 = cursor.getString(3);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        string2 = ClassChecker.decrypt(this.context, this.sdkInstance, string2);
        json.getClass();
        JsonObject readAsJson = (JsonObject) json.decodeFromString(JsonObject.Companion.serializer(), string2);
        // A NULL version column becomes 1, so a row with version NULL and a row with version 1
        // give equal versions, while a stored 3 stays 3.
        Integer valueOf = cursor.isNull(4) ? null : Integer.valueOf(cursor.getInt(4));
        return new StatModel(j, j2, string, readAsJson, valueOf != null ? valueOf.intValue() : 1);
    }

    public ContentValues eventToContentValues(StatModel statModel) {
        ContentValues contentValues = new ContentValues();
        long j = statModel.id;
        if (j != -1) {
            contentValues.put("_id", Long.valueOf(j));
        }
        contentValues.put("timestamp", Long.valueOf(statModel.timestamp));
        contentValues.put("request_id", statModel.requestId);
        String readAsString = statModel.statsJson.toString();
        Context context = this.context;
        // The stats JSON is turned into text and passed through ClassChecker.encrypt.
        // dataPointFromCursor reads it back through ClassChecker.decrypt.
        readAsString = ClassChecker.encrypt(context, sdkInstance, readAsString);
        contentValues.put("payload", readAsString);
        contentValues.put("version", Integer.valueOf(statModel.version));
        return contentValues;
    }

    /**
     * Writes no id column. batch_data is the batch JSON text passed through ClassChecker.encrypt,
     * and bid is stored as given.
     */
    public ContentValues batchToContentValues(DataPointBatch batch) {
        SdkInstance sdkInstance = this.sdkInstance;
        Logger2.log(sdkInstance.tagManager, 0, null, null, new DatabaseTask(11, this, batch), 7);
        ContentValues contentValues = new ContentValues();
        String readAsString = batch.batchData.toString();
        Context context = this.context;
        readAsString = ClassChecker.encrypt(context, sdkInstance, readAsString);
        contentValues.put("batch_data", readAsString);
        contentValues.put("bid", batch.bid);
        return contentValues;
    }

    /**
     * Unlike the other writers, it stores its three fields as given, with no ClassChecker call and
     * no id column.
     */
    public ContentValues dataPointToContentValues(TestInAppDataPoint payload) {
        Logger2.log(this.sdkInstance.tagManager, 0, null, null, new DatabaseTask(12, this, payload), 7);
        ContentValues contentValues = new ContentValues();
        contentValues.put("gtime", Long.valueOf(payload.gTime));
        contentValues.put("details", payload.details);
        contentValues.put("campaign_id", payload.campaignId);
        return contentValues;
    }
}
