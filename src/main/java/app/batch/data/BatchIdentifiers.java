/*
 * Holds up to five optional identifiers for a batch: a user id, two string-to-string identity maps
 * and two further anonymous ids. BatchIdentifiersSerializer reads and writes it with
 * kotlinx.serialization. The serializer's decode loop collects field values and a presence
 * bitmask, then calls the bitmask constructor, which sets to null every field whose bit is clear.
 * The shared childSerializers array supplies the map serializers at the same indexes the
 * serializer's descriptor uses. equals and hashCode cover all five fields, treating null as an
 * ordinary value.
 */
package app.batch.data;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

import java.util.Map;

public final class BatchIdentifiers {

	public static final BatchIdentifiersCompanion Companion = new BatchIdentifiersCompanion();

	/**
	 * Indexed like the descriptor elements. Slots 1 and 2 hold string-to-string map serializers
	 * for the two identity maps. The null slots are string fields, whose serializer
	 * BatchIdentifiersSerializer uses directly.
	 */
	public static final KSerializer[] childSerializers;

	public final String moeUserId;

	/**
	 * Keys and values are strings, as the map serializer in childSerializers slot 1 fixes for the
	 * wire form.
	 */
	public final Map userIdentities;

	public final Map previousIdentities;

	public final String segmentAnonymousId;

	public final String mParticleAnonymousId;

	static {
		StringSerializer stringSerializer = StringSerializer.INSTANCE;
		childSerializers = new KSerializer[]{null, new LinkedHashMapSerializer(stringSerializer, stringSerializer), new LinkedHashMapSerializer(stringSerializer, stringSerializer), null, null};
	}

	/**
	 * For callers building identifiers directly: every argument may be null and is stored as
	 * given, with no presence check.
	 */
	public BatchIdentifiers(String moeUserId, Map userIdentities, Map previousIdentities, String segmentAnonymousId, String mParticleAnonymousId) {
		this.moeUserId = moeUserId;
		this.userIdentities = userIdentities;
		this.previousIdentities = previousIdentities;
		this.segmentAnonymousId = segmentAnonymousId;
		this.mParticleAnonymousId = mParticleAnonymousId;
	}

	@Override
	public final String toString() {
		StringBuilder sb2 = new StringBuilder("BatchIdentifiers(moeUserId=");
		sb2.append(this.moeUserId);
		sb2.append(", userIdentities=");
		sb2.append(this.userIdentities);
		sb2.append(", previousIdentities=");
		sb2.append(this.previousIdentities);
		sb2.append(", segmentAnonymousId=");
		sb2.append(this.segmentAnonymousId);
		sb2.append(", mParticleAnonymousId=");
		return util.HashCombiner.appendAndClose(sb2, this.mParticleAnonymousId, ')');
	}

	// Bits of seen mark which fields were present in the decoded input
	public BatchIdentifiers(int seen, String moeUserId, Map userIdentities, Map previousIdentities, String segmentAnonymousId, String mParticleAnonymousId) {
		// Example: input carrying only the user id and the fourth id gives seen = 1 | 8 = 9, so
		// both maps and the fifth id are set to null.
		if ((seen & 1) == 0) {
			this.moeUserId = null;
		} else {
			this.moeUserId = moeUserId;
		}
		if ((seen & 2) == 0) {
			this.userIdentities = null;
		} else {
			this.userIdentities = userIdentities;
		}
		if ((seen & 4) == 0) {
			this.previousIdentities = null;
		} else {
			this.previousIdentities = previousIdentities;
		}
		if ((seen & 8) == 0) {
			this.segmentAnonymousId = null;
		} else {
			this.segmentAnonymousId = segmentAnonymousId;
		}
		if ((seen & 16) == 0) {
			this.mParticleAnonymousId = null;
		} else {
			this.mParticleAnonymousId = mParticleAnonymousId;
		}
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof BatchIdentifiers)) {
			return false;
		}
		BatchIdentifiers that = (BatchIdentifiers) other;
		// Intrinsics.areEqual is null-safe, so two nulls compare equal and a null never equals a
		// non-null value.
		if (!Intrinsics.areEqual(this.moeUserId, that.moeUserId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.userIdentities, that.userIdentities)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.previousIdentities, that.previousIdentities)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.segmentAnonymousId, that.segmentAnonymousId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.mParticleAnonymousId, that.mParticleAnonymousId)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		String moeUserId = this.moeUserId;
		// Folds the five fields in declaration order with multiplier 31, using 0 for null, so it
		// agrees with the fields equals compares.
		int result = (moeUserId == null ? 0 : moeUserId.hashCode()) * 31;
		Map userIdentities = this.userIdentities;
		int result2 = (result + (userIdentities == null ? 0 : userIdentities.hashCode())) * 31;
		Map previousIdentities = this.previousIdentities;
		int result3 = (result2 + (previousIdentities == null ? 0 : previousIdentities.hashCode())) * 31;
		String segmentAnonymousId = this.segmentAnonymousId;
		int result4 = (result3 + (segmentAnonymousId == null ? 0 : segmentAnonymousId.hashCode())) * 31;
		String mParticleAnonymousId = this.mParticleAnonymousId;
		return result4 + (mParticleAnonymousId != null ? mParticleAnonymousId.hashCode() : 0);
	}
}
