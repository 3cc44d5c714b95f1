/*
 * Top-level batch body: a view count, a list of view records, the batch meta, and optional
 * identifiers and device. It is either built directly by callers or decoded in one of two forms.
 * The full form comes from BatchPayloadSerializer and requires count, views and meta; the report
 * form has no device. Both decode constructors check the required bits of the presence mask and
 * throw the missing-field exception before any field is set. getBatchNumber and getData read
 * through to the meta and the view list.
 */
package app.batch.data;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

import java.util.ArrayList;
import java.util.List;

public final class BatchPayload {

	public static final BatchPayloadCompanion Companion = new BatchPayloadCompanion();

	/**
	 * Only slot 1 is filled: the list serializer for view records, shared by the serializer's
	 * encode, decode and child-serializer calls.
	 */
	public static final KSerializer[] childSerializers = {null, new ArrayListSerializer(ViewInfoSerializer.INSTANCE), null, null, null};

	/**
	 * Stored as given; nothing here ties it to the size of viewsInfo.
	 */
	public final int viewsCount;

	public final List viewsInfo;

	public final BatchMetaData meta;

	public final BatchIdentifiers identifiers;

	public final Device device;

	/**
	 * Stores every argument unchecked, so meta and viewsInfo can be null when built this way.
	 */
	public BatchPayload(int viewsCount, List viewsInfo, BatchMetaData meta, BatchIdentifiers batchIdentifiers, Device device) {
		this.viewsCount = viewsCount;
		this.viewsInfo = viewsInfo;
		this.meta = meta;
		this.identifiers = batchIdentifiers;
		this.device = device;
	}

	// The report form read by ReportPayloadSerializer: viewsCount and viewsInfo are required, meta
	// and identifiers optional, and there is no device.
	public BatchPayload(int seen, int viewsCount, List viewsInfo, BatchMetaData meta, BatchIdentifiers identifiers) {
		// Requires bits 1 and 2. Example: seen = 1 | 4 = 5 gives 5 & 3 = 1, so the missing
		// viewsInfo is reported.
		if (3 != (seen & 3)) {
			PluginExceptionsKt.throwMissingFieldException(seen, 3, ReportPayloadSerializer.INSTANCE.getDescriptor());
			throw null;
		}
		this.viewsCount = viewsCount;
		this.viewsInfo = viewsInfo;
		this.meta = (seen & 4) == 0 ? null : meta;
		this.identifiers = (seen & 8) == 0 ? null : identifiers;
		this.device = null;
	}

	public static KSerializer serializer() {
		return BatchPayloadSerializer.INSTANCE;
	}

	/** The batch number is kept in the meta block; null for a report decoded without meta. */
	public final Long getBatchNumber() {
		return this.meta == null ? null : this.meta.batchNumber;
	}

	/** The report data sent for the batch: the views. */
	public final List getData() {
		return this.viewsInfo;
	}

	@Override
	public final String toString() {
		StringBuilder sb2 = new StringBuilder("BatchPayload(viewsCount=");
		sb2.append(this.viewsCount);
		sb2.append(", viewsInfo=");
		sb2.append(this.viewsInfo);
		sb2.append(", meta=");
		sb2.append(this.meta);
		sb2.append(", identifiers=");
		sb2.append(this.identifiers);
		sb2.append(", device=");
		sb2.append(this.device);
		sb2.append(')');
		return sb2.toString();
	}

	// Bits of seen mark which fields were present; viewsCount, viewsInfo and meta are required
	public BatchPayload(int seen, int viewsCount, List list, BatchMetaData batchMetaData, BatchIdentifiers batchIdentifiers, Device device) {
		// Example: seen = 1 | 2 | 16 = 19 gives 19 & 7 = 3, so a payload carrying device but no
		// meta is rejected.
		if (7 != (seen & 7)) {
			PluginExceptionsKt.throwMissingFieldException(seen, 7, BatchPayloadSerializer.INSTANCE.getDescriptor());
			throw null;
		}
		this.viewsCount = viewsCount;
		this.viewsInfo = list;
		this.meta = batchMetaData;
		if ((seen & 8) == 0) {
			this.identifiers = null;
		} else {
			this.identifiers = batchIdentifiers;
		}
		if ((seen & 16) == 0) {
			this.device = null;
		} else {
			this.device = device;
		}
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof BatchPayload)) {
			return false;
		}
		BatchPayload that = (BatchPayload) other;
		// Compares all five fields, the device included through its own equals.
		if (this.viewsCount != that.viewsCount) {
			return false;
		}
		if (!Intrinsics.areEqual(this.viewsInfo, that.viewsInfo)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.meta, that.meta)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.identifiers, that.identifiers)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.device, that.device)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		int result = this.viewsCount * 31;
		// viewsInfo is hashed without a null guard; meta may be null in the report form.
		int result2 = (this.viewsInfo.hashCode() + result) * 31;
		BatchMetaData batchMetaData = this.meta;
		int result3 = ((batchMetaData == null ? 0 : batchMetaData.hashCode()) + result2) * 31;
		BatchIdentifiers batchIdentifiers = this.identifiers;
		int result4 = (result3 + (batchIdentifiers == null ? 0 : batchIdentifiers.hashCode())) * 31;
		Device device = this.device;
		// The device contributes only the hash of its customDeviceAttributes, not a Device
		// hashCode.
		return result4 + (device != null ? device.customDeviceAttributes.hashCode() : 0);
	}
}
