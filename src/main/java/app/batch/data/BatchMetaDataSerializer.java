/*
 * Converts BatchMetaData to and from kotlinx.serialization formats through a nine-element
 * descriptor. The first three elements (bid, request time and batch number) are required and
 * always written. The other six are optional and are skipped on output when they hold their
 * default, an empty source list or null, unless the encoder is set to write defaults. Decoding
 * reads elements in whatever order the format gives and records a presence bit per index.
 * BatchMetaData's bitmask constructor then checks the required fields and fills in defaults.
 * Nested values go to the session, device-preferences and collection serializers.
 */
package app.batch.data;

import app.preferences.DevicePreferences;
import app.preferences.DevicePreferencesSerializer;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;
import java.util.Map;

public final class BatchMetaDataSerializer implements GeneratedSerializer {

	public static final BatchMetaDataSerializer INSTANCE = new BatchMetaDataSerializer();

	private static final SerialDescriptor descriptor;

	static {
		// 9 must equal the number of elements added below. Their order fixes indexes 0 to 8, which
		// the decode switch, the encode calls and the bitmask bits (1 << index) all share.
		PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.moengage.core.internal.model.data.BatchMetaData", INSTANCE, 9);
		// false marks an element required: input without it fails in the BatchMetaData bitmask
		// constructor.
		builder.addElement("bid", false);
		builder.addElement("request_time", false);
		builder.addElement("b_num", false);
		// source is optional but not nullable: both directions use the plain list serializer for
		// it.
		builder.addElement("source", true);
		builder.addElement("session", true);
		builder.addElement("dev_pref", true);
		builder.addElement("integratedModules", true);
		builder.addElement("integrations", true);
		builder.addElement("featuresUsage", true);
		descriptor = builder;
	}

	@Override
	public KSerializer[] childSerializers() {
		KSerializer[] serializers = BatchMetaData.childSerializers;
		// source keeps its non-nullable list serializer; slots 4 to 8 are wrapped nullable to
		// match their nullable fields.
		KSerializer sourceSerializer = serializers[3];
		KSerializer sessionSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(BatchSessionSerializer.INSTANCE);
		KSerializer devicePreferencesSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(DevicePreferencesSerializer.INSTANCE);
		KSerializer integratedModulesSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(serializers[6]);
		KSerializer integrationsSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(serializers[7]);
		KSerializer featureUsageSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(serializers[8]);
		StringSerializer stringSerializer = StringSerializer.INSTANCE;
		// Order must match the descriptor: two strings for bid and request_time, a long for b_num,
		// then the six optional elements.
		return new KSerializer[]{stringSerializer, stringSerializer, LongSerializer.INSTANCE, sourceSerializer, sessionSerializer, devicePreferencesSerializer, integratedModulesSerializer, integrationsSerializer, featureUsageSerializer};
	}

	@Override
	public BatchMetaData deserialize(Decoder decoder) {
		SerialDescriptor desc = descriptor;
		CompositeDecoder input = decoder.beginStructure(desc);
		KSerializer[] serializers = BatchMetaData.childSerializers;
		int seen = 0;
		BatchSession session = null;
		String bid = null;
		String requestTime = null;
		List source = null;
		DevicePreferences devicePreferences = null;
		Map integratedModules = null;
		List integrations = null;
		Map featureUsage = null;
		// 0 is only a placeholder. If b_num never arrives, bit 4 stays clear and the constructor
		// throws before the value is used.
		long batchNumber = 0;
		boolean reading = true;
		while (reading) {
			int index = input.decodeElementIndex(desc);
			switch (index) {
				case -1:
					reading = false;
					break;
				case 0:
					bid = input.decodeStringElement(desc, 0);
					seen |= 1;
					break;
				case 1:
					requestTime = input.decodeStringElement(desc, 1);
					seen |= 2;
					break;
				case 2:
					batchNumber = input.decodeLongElement(desc, 2);
					seen |= 4;
					break;
				case 3:
					// Uses the non-nullable decode call, matching the non-null source field; the
					// list read so far is passed as the previous value.
					source = (List) input.decodeSerializableElement(desc, 3, serializers[3], source);
					seen |= 8;
					break;
				case 4:
					// Nested structures are decoded by their own serializers; the value passed in
					// is what the decoder sees if the key repeats.
					session = (BatchSession) input.decodeNullableSerializableElement(desc, 4, BatchSessionSerializer.INSTANCE, session);
					seen |= 16;
					break;
				case 5:
					devicePreferences = (DevicePreferences) input.decodeNullableSerializableElement(desc, 5, DevicePreferencesSerializer.INSTANCE, devicePreferences);
					seen |= 32;
					break;
				case 6:
					integratedModules = (Map) input.decodeNullableSerializableElement(desc, 6, serializers[6], integratedModules);
					seen |= 64;
					break;
				case 7:
					integrations = (List) input.decodeNullableSerializableElement(desc, 7, serializers[7], integrations);
					seen |= 128;
					break;
				case 8:
					featureUsage = (Map) input.decodeNullableSerializableElement(desc, 8, serializers[8], featureUsage);
					seen |= 256;
					break;
				default:
					throw new UnknownFieldException(index);
			}
		}
		input.endStructure(desc);
		// The bitmask travels with the values so the constructor can tell a missing element from
		// one read as null, and apply the empty-list default for source.
		return new BatchMetaData(seen, bid, requestTime, batchNumber, source, session, devicePreferences, integratedModules, integrations, featureUsage);
	}

	@Override
	public SerialDescriptor getDescriptor() {
		return descriptor;
	}

	@Override
	public void serialize(Encoder encoder, Object value) {
		BatchMetaData metaData = (BatchMetaData) value;
		Intrinsics.checkNotNullParameter(metaData, "value");
		SerialDescriptor desc = descriptor;
		CompositeEncoder output = encoder.beginStructure(desc);
		// The three required elements are written unconditionally, whatever the encoder's setting
		// for defaults.
		output.encodeStringElement(desc, 0, metaData.bid);
		output.encodeStringElement(desc, 1, metaData.requestTime);
		output.encodeLongElement(desc, 2, metaData.batchNumber);
		boolean writeSource = output.shouldEncodeElementDefault(desc, 3);
		KSerializer[] serializers = BatchMetaData.childSerializers;
		List source = metaData.source;
		// Intrinsics.areEqual calls List equality, so any empty source list matches, not only the
		// shared empty instance, and is omitted unless defaults are encoded.
		if (writeSource || !Intrinsics.areEqual(source, EmptyList.INSTANCE)) {
			output.encodeSerializableElement(desc, 3, serializers[3], source);
		}
		boolean writeSession = output.shouldEncodeElementDefault(desc, 4);
		BatchSession session = metaData.session;
		// A nullable optional element is written when it is non-null, or when the encoder encodes
		// defaults, in which case null is written explicitly.
		if (writeSession || session != null) {
			output.encodeNullableSerializableElement(desc, 4, BatchSessionSerializer.INSTANCE, session);
		}
		boolean writeDevicePreferences = output.shouldEncodeElementDefault(desc, 5);
		DevicePreferences devicePreferences = metaData.devicePreferences;
		if (writeDevicePreferences || devicePreferences != null) {
			output.encodeNullableSerializableElement(desc, 5, DevicePreferencesSerializer.INSTANCE, devicePreferences);
		}
		boolean writeIntegratedModules = output.shouldEncodeElementDefault(desc, 6);
		Map integratedModules = metaData.integratedModules;
		if (writeIntegratedModules || integratedModules != null) {
			output.encodeNullableSerializableElement(desc, 6, serializers[6], integratedModules);
		}
		boolean writeIntegrations = output.shouldEncodeElementDefault(desc, 7);
		List integrations = metaData.integrations;
		if (writeIntegrations || integrations != null) {
			output.encodeNullableSerializableElement(desc, 7, serializers[7], integrations);
		}
		boolean writeFeatureUsage = output.shouldEncodeElementDefault(desc, 8);
		Map featureUsage = metaData.featureUsage;
		if (writeFeatureUsage || featureUsage != null) {
			output.encodeNullableSerializableElement(desc, 8, serializers[8], featureUsage);
		}
		output.endStructure(desc);
	}
}
