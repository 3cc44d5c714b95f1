/*
 * Converts BatchIdentifiers to and from any kotlinx.serialization format through a fixed
 * five-element descriptor whose element names are the wire keys. Every element is optional and
 * nullable. Decoding therefore accepts any subset of keys in any order, and encoding omits a null
 * field unless the encoder is set to write defaults. Decoding gathers values and a presence
 * bitmask, then hands both to the bitmask constructor of BatchIdentifiers. Element indexes 0 to 4
 * tie together the descriptor, the childSerializers array and the bitmask bits, so the three must
 * change together.
 */
package app.batch.data;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import java.util.Map;

public final class BatchIdentifiersSerializer implements GeneratedSerializer {

	public static final BatchIdentifiersSerializer INSTANCE = new BatchIdentifiersSerializer();

	private static final SerialDescriptor descriptor;

	static {
		// The final 5 is the element count and must equal the number of addElement calls below.
		// The true flag on each element marks it optional, so it may be missing from input.
		PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.moengage.core.internal.model.data.BatchIdentifiers", INSTANCE, 5);
		builder.addElement("moe_user_id", true);
		builder.addElement("user_identities", true);
		builder.addElement("previous_identities", true);
		builder.addElement("segment_id", true);
		builder.addElement("m_particle_id", true);
		descriptor = builder;
	}

	@Override
	public KSerializer[] childSerializers() {
		// Only slots 1 and 2 of the shared array are read here; the string elements use
		// StringSerializer directly. Every entry is wrapped nullable to match the nullable fields.
		KSerializer[] serializers = BatchIdentifiers.childSerializers;

		StringSerializer stringSerializer = StringSerializer.INSTANCE;
		return new KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(serializers[1]), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(serializers[2]), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer)};
	}

	@Override
	public BatchIdentifiers deserialize(Decoder decoder) {
		SerialDescriptor descriptor = this.getDescriptor();
		CompositeDecoder input = decoder.beginStructure(descriptor);
		KSerializer[] serializers = BatchIdentifiers.childSerializers;
		String moeUserId = null;
		int seen = 0;
		String segmentAnonymousId = null;
		Map userIdentities = null;
		Map previousIdentities = null;
		String mParticleAnonymousId = null;
		boolean reading = true;
		// Reads element indexes until the decoder returns -1 for the end of the structure; the
		// format decides the order in which keys arrive.
		while (reading) {
			int index = input.decodeElementIndex(descriptor);
			switch (index) {
				case -1:
					reading = false;
					break;
				case 0:
					// The value read so far is passed as the previous value, for the decoder to
					// use if the same key appears more than once.
					moeUserId = (String) input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, moeUserId);
					// The bit records that the element was present even when its value was null;
					// the constructor decides by these bits, not by the values.
					seen |= 1;
					break;
				case 1:
					userIdentities = (Map) input.decodeNullableSerializableElement(descriptor, 1, serializers[1], userIdentities);
					seen |= 2;
					break;
				case 2:
					previousIdentities = (Map) input.decodeNullableSerializableElement(descriptor, 2, serializers[2], previousIdentities);
					seen |= 4;
					break;
				case 3:
					segmentAnonymousId = (String) input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, segmentAnonymousId);
					seen |= 8;
					break;
				case 4:
					mParticleAnonymousId = (String) input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, mParticleAnonymousId);
					seen |= 0x10;
					break;
				default:
					// Any index other than -1 and 0 to 4 is an element the descriptor does not
					// declare.
					throw new UnknownFieldException(index);
			}
		}
		// endStructure must follow the loop so the decoder can close the structure before the
		// object is built.
		input.endStructure(descriptor);
		return new BatchIdentifiers(seen, moeUserId, userIdentities, previousIdentities, segmentAnonymousId, mParticleAnonymousId);
	}

	@Override
	public SerialDescriptor getDescriptor() {
		return descriptor;
	}

	@Override
	public void serialize(Encoder encoder, Object value) {
		BatchIdentifiers identifiers = (BatchIdentifiers) value;
		Intrinsics.checkNotNullParameter(identifiers, "value");
		SerialDescriptor serialDesc = this.getDescriptor();
		CompositeEncoder output = encoder.beginStructure(serialDesc);
		BatchIdentifiersCompanion companion = BatchIdentifiers.Companion;
		// An element is written when the format is set to encode defaults or when the value
		// differs from its null default. With defaults off, a null field produces no key at all.
		boolean writeMoeUserId = output.shouldEncodeElementDefault(serialDesc, 0);
		String moeUserId = identifiers.moeUserId;
		if (writeMoeUserId || moeUserId != null) {
			output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, moeUserId);
		}
		boolean writeUserIdentities = output.shouldEncodeElementDefault(serialDesc, 1);
		KSerializer[] serializers = BatchIdentifiers.childSerializers;
		Map userIdentities = identifiers.userIdentities;
		if (writeUserIdentities || userIdentities != null) {
			output.encodeNullableSerializableElement(serialDesc, 1, serializers[1], userIdentities);
		}
		boolean writePreviousIdentities = output.shouldEncodeElementDefault(serialDesc, 2);
		Map previousIdentities = identifiers.previousIdentities;
		if (writePreviousIdentities || previousIdentities != null) {
			output.encodeNullableSerializableElement(serialDesc, 2, serializers[2], previousIdentities);
		}
		boolean writeSegmentId = output.shouldEncodeElementDefault(serialDesc, 3);
		String segmentAnonymousId = identifiers.segmentAnonymousId;
		if (writeSegmentId || segmentAnonymousId != null) {
			output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, segmentAnonymousId);
		}
		boolean writeMParticleId = output.shouldEncodeElementDefault(serialDesc, 4);
		String mParticleAnonymousId = identifiers.mParticleAnonymousId;
		if (writeMParticleId || mParticleAnonymousId != null) {
			output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, mParticleAnonymousId);
		}
		output.endStructure(serialDesc);
	}
}
