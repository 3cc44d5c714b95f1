/*
 * Immutable stats record with value semantics: equals compares all five fields, hashCode mixes the
 * same five, and toString lists them for logs.
 */
package app.models;

import androidx.datastore.preferences.protobuf.n_2;

import kotlinx.serialization.json.JsonElement;

import kotlin.jvm.internal.Intrinsics;

import util.HashCombiner;

public final class StatModel {

    /** 记录ID */
    public final long id;

    /** 统计数据的时间戳 */
    public final long timestamp;

    /** 统计数据的请求ID */
    public final String requestId;

    /** 统计数据 */
    public final JsonElement statsJson;

    /** 统计模型的版本 */
    public final int version;

    /**
     * requestId and statsJson are null-checked here, so hashCode's call on statsJson cannot hit
     * null.
     */
    public StatModel(long id, long timestamp, String requestId, JsonElement statsJson, int version) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(statsJson, "statsJson");
        this.id = id;
        this.timestamp = timestamp;
        this.requestId = requestId;
        this.statsJson = statsJson;
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StatModel)) return false;

        StatModel statModel = (StatModel) o;

        if (this.id != statModel.id) return false;
        if (timestamp != statModel.timestamp) return false;
        if (!Intrinsics.areEqual(requestId, statModel.requestId)) return false;
        if (!Intrinsics.areEqual(statsJson, statModel.statsJson)) return false;
        if (version != statModel.version) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Each long is folded into an int by XORing its high and low halves: an id of 2^32 + 5
        // gives 5 XOR 1 = 4.
        int r = (int) (id ^ (id >>> 32));
        r = 31 * r + (int) (timestamp ^ (timestamp >>> 32));
        r = HashCombiner.combine(31 * r, 31, requestId);
        // statsJson's hash is added to the running value before the last multiply by 31, and
        // version is added last.
        return (statsJson.hashCode() + r) * 31 + version;
    }

    @Override
    public final String toString() {
        // The id is printed under the label _id, not id.
        return n_2.o(new StringBuilder("StatModel(_id=").append(id).append(", timestamp=").append(timestamp)
                .append(", requestId=").append(requestId).append(", statsJson=").append(statsJson)
                .append(", version="), version, ')');
    }
}
