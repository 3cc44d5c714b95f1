/*
 * Describes one stored batch: its id, request time and batch number, plus an optional source list,
 * session, device preferences, module and feature maps, and an integration list. Callers use
 * either a full constructor or a short one for meta known only by id, time and integrations. A
 * third, bitmask-driven constructor is the target of BatchMetaDataSerializer's decode loop and
 * enforces that the first three elements were present. bid and requestTime can be reassigned after
 * construction; the other fields are fixed. equals and hashCode cover all nine fields.
 */
package app.batch.data;

import app.model.IntegrationInfoSerializer;
import app.preferences.DevicePreferences;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BatchMetaData {

	public static final BatchMetaDataCompanion Companion = new BatchMetaDataCompanion();

	/**
	 * Indexed by descriptor element. Slot 3 serializes the source list, slots 6 and 8 are
	 * string-to-string maps, and slot 7 is the integration list. Null slots are serialized by
	 * types BatchMetaDataSerializer picks directly.
	 */
	public static final KSerializer[] childSerializers;

	/**
	 * Reassignable after construction; equals and hashCode read it, so changing it changes their
	 * results.
	 */
	public String bid;

	/**
	 * Also reassignable and read by equals and hashCode; no constructor checks it for null.
	 */
	public String requestTime;

	public final long batchNumber;

	/**
	 * Absent in input becomes the empty list rather than null, and the serializer omits it on
	 * output when it equals the empty list.
	 */
	public final List source;

	public final BatchSession session;

	public final DevicePreferences devicePreferences;

	public final Map integratedModules;

	public final List integrations;

	public final Map featureUsage;

	static {
		StringSerializer stringSerializer = StringSerializer.INSTANCE;
		childSerializers = new KSerializer[]{null, null, null, new ArrayListSerializer(BatchSourceSerializer.INSTANCE), null, null, new LinkedHashMapSerializer(stringSerializer, stringSerializer), new ArrayListSerializer(IntegrationInfoSerializer.INSTANCE), new LinkedHashMapSerializer(stringSerializer, stringSerializer)};
	}

	/**
	 * bid must be non-null, or checkNotNullParameter throws. Every other argument, including
	 * requestTime and source, is stored unchecked. The LinkedHashMap and ArrayList parameters are
	 * narrower than the field types.
	 */
	public BatchMetaData(String bid, String requestTime, long batchNumber, List source, BatchSession session, DevicePreferences devicePreferences, LinkedHashMap integratedModules, ArrayList integrations, Map featureUsage) {
		Intrinsics.checkNotNullParameter(bid, "bid");
		this.bid = bid;
		this.requestTime = requestTime;
		this.batchNumber = batchNumber;
		this.source = source;
		this.session = session;
		this.devicePreferences = devicePreferences;
		this.integratedModules = integratedModules;
		this.integrations = integrations;
		this.featureUsage = featureUsage;
	}

	/**
	 * Meta for a stored batch that had none: only the id, request time and integrations are known.
	 */
	public BatchMetaData(String bid, String requestTime, List integrations) {
		Intrinsics.checkNotNullParameter(bid, "bid");
		this.bid = bid;
		this.requestTime = requestTime;
		// Batch number 0 and an empty source are the fallbacks here; session, preferences, modules
		// and feature usage are left null.
		this.batchNumber = 0L;
		this.source = EmptyList.INSTANCE;
		this.session = null;
		this.devicePreferences = null;
		this.integratedModules = null;
		this.integrations = integrations;
		this.featureUsage = null;
	}

	@Override
	public final String toString() {
		StringBuilder sb2 = new StringBuilder("BatchMetaData(bid=");
		sb2.append(this.bid);
		sb2.append(", requestTime=");
		sb2.append(this.requestTime);
		sb2.append(", batchNumber=");
		sb2.append(this.batchNumber);
		sb2.append(", source=");
		sb2.append(this.source);
		sb2.append(", session=");
		sb2.append(this.session);
		sb2.append(", devicePreferences=");
		sb2.append(this.devicePreferences);
		sb2.append(", integratedModules=");
		sb2.append(this.integratedModules);
		sb2.append(", integrations=");
		sb2.append(this.integrations);
		sb2.append(", featureUsage=");
		sb2.append(this.featureUsage);
		sb2.append(')');
		return sb2.toString();
	}

	// Bits of seen mark which fields were present; bid, request_time and b_num are required
	public BatchMetaData(int seen, String bid, String requestTime, long batchNumber, List source, BatchSession session, DevicePreferences devicePreferences, Map integratedModules, List integrations, Map featureUsage) {
		// Example: input with bid, request_time and source but no b_num gives seen = 1 | 2 | 8 =
		// 11. Since 11 & 7 = 3, not 7, the missing-field exception reports the absent element.
		if (7 != (seen & 7)) {
			PluginExceptionsKt.throwMissingFieldException(seen, 7, BatchMetaDataSerializer.INSTANCE.getDescriptor());
			throw null;
		}
		this.bid = bid;
		this.requestTime = requestTime;
		this.batchNumber = batchNumber;
		if ((seen & 8) == 0) {
			// An absent source becomes the shared empty list, so decoding never leaves source
			// null.
			this.source = EmptyList.INSTANCE;
		} else {
			this.source = source;
		}
		if ((seen & 16) == 0) {
			this.session = null;
		} else {
			this.session = session;
		}
		if ((seen & 32) == 0) {
			this.devicePreferences = null;
		} else {
			this.devicePreferences = devicePreferences;
		}
		if ((seen & 64) == 0) {
			this.integratedModules = null;
		} else {
			this.integratedModules = integratedModules;
		}
		if ((seen & 128) == 0) {
			this.integrations = null;
		} else {
			this.integrations = integrations;
		}
		if ((seen & 256) == 0) {
			this.featureUsage = null;
		} else {
			this.featureUsage = featureUsage;
		}
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof BatchMetaData)) {
			return false;
		}
		BatchMetaData that = (BatchMetaData) other;
		if (!Intrinsics.areEqual(this.bid, that.bid)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.requestTime, that.requestTime)) {
			return false;
		}
		if (this.batchNumber != that.batchNumber) {
			return false;
		}
		if (!Intrinsics.areEqual(this.source, that.source)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.session, that.session)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.devicePreferences, that.devicePreferences)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.integratedModules, that.integratedModules)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.integrations, that.integrations)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.featureUsage, that.featureUsage)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// bid and source are hashed directly, without the null guard the later fields get. The
		// long batch number is folded to an int by xoring its high and low 32 bits, as
		// Long.hashCode does.
		int result = util.HashCombiner.combine(this.bid.hashCode() * 31, 31, this.requestTime);
		long batchNumber = this.batchNumber;
		int result2 = (this.source.hashCode() + (result + (int) (batchNumber ^ (batchNumber >>> 32))) * 31) * 31;
		BatchSession session = this.session;
		int result3 = (result2 + (session == null ? 0 : session.hashCode())) * 31;
		DevicePreferences devicePreferences = this.devicePreferences;
		int result4 = (result3 + (devicePreferences == null ? 0 : devicePreferences.hashCode())) * 31;
		Map integratedModules = this.integratedModules;
		int result5 = (result4 + (integratedModules == null ? 0 : integratedModules.hashCode())) * 31;
		List integrations = this.integrations;
		int result6 = (result5 + (integrations == null ? 0 : integrations.hashCode())) * 31;
		Map featureUsage = this.featureUsage;
		return result6 + (featureUsage != null ? featureUsage.hashCode() : 0);
	}
}
