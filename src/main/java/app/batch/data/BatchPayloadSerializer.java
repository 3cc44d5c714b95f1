/*
 * Converts the full form of BatchPayload through a five-element descriptor. View count, view list
 * and meta are required and always written. Identifiers and device are optional and are omitted
 * when null unless the encoder encodes defaults. Decoding loops over element indexes, hands nested
 * objects to the meta, identifiers and device serializers, and passes the presence bitmask to
 * BatchPayload's six-argument constructor, which checks the required fields.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import java.util.List;

public final class BatchPayloadSerializer implements GeneratedSerializer {

	public static final BatchPayloadSerializer INSTANCE = new BatchPayloadSerializer();

	private static final SerialDescriptor descriptor;

	static {
		// Element order fixes indexes 0 to 4 for the decode branches and bits 1, 2, 4, 8 and 16 of
		// the mask.
		PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.moengage.core.internal.model.data.BatchPayload", INSTANCE, 5);
		builder.addElement("viewsCount", false);
		builder.addElement("viewsInfo", false);
		builder.addElement("meta", false);
		builder.addElement("identifiers", true);
		builder.addElement("device", true);
		descriptor = builder;
	}

	@Override
	public KSerializer[] childSerializers() {
		// meta has no nullable wrapper, so it is treated as non-null, unlike identifiers and
		// device.
		return new KSerializer[]{IntSerializer.INSTANCE, BatchPayload.childSerializers[1], BatchMetaDataSerializer.INSTANCE, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(BatchIdentifiersSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(DeviceSerializer.INSTANCE)};
	}

	@Override
	public BatchPayload deserialize(Decoder decoder) {
		SerialDescriptor desc = descriptor;
		CompositeDecoder input = decoder.beginStructure(desc);
		KSerializer[] serializers = BatchPayload.childSerializers;
		List list = null;
		BatchMetaData batchMetaData = null;
		BatchIdentifiers batchIdentifiers = null;
		Device device = null;
		// 0 is a placeholder; an absent count leaves bit 1 clear and the constructor throws.
		int viewsCount = 0;
		int seen = 0;
		boolean reading = true;
		while (reading) {
			int index = input.decodeElementIndex(desc);
			if (index == -1) {
				reading = false;
			} else if (index == 0) {
				viewsCount = input.decodeIntElement(desc, 0);
				seen |= 1;
			} else if (index == 1) {
				list = (List) input.decodeSerializableElement(desc, 1, serializers[1], list);
				seen |= 2;
			} else if (index == 2) {
				batchMetaData = (BatchMetaData) input.decodeSerializableElement(desc, 2, BatchMetaDataSerializer.INSTANCE, batchMetaData);
				seen |= 4;
			} else if (index == 3) {
				batchIdentifiers = (BatchIdentifiers) input.decodeNullableSerializableElement(desc, 3, BatchIdentifiersSerializer.INSTANCE, batchIdentifiers);
				seen |= 8;
			} else {
				// Every index other than -1 and 0 to 3 reaches here, and only 4 is valid.
				if (index != 4) {
					throw new UnknownFieldException(index);
				}
				device = (Device) input.decodeNullableSerializableElement(desc, 4, DeviceSerializer.INSTANCE, device);
				seen |= 16;
			}
		}
		input.endStructure(desc);
		return new BatchPayload(seen, viewsCount, list, batchMetaData, batchIdentifiers, device);
	}

	@Override
	public SerialDescriptor getDescriptor() {
		return descriptor;
	}

	@Override
	public void serialize(Encoder encoder, Object value) {
		BatchPayload payload = (BatchPayload) value;
		Intrinsics.checkNotNullParameter(payload, "value");
		SerialDescriptor desc = descriptor;
		CompositeEncoder output = encoder.beginStructure(desc);
		output.encodeIntElement(desc, 0, payload.viewsCount);
		output.encodeSerializableElement(desc, 1, BatchPayload.childSerializers[1], payload.viewsInfo);
		// meta must be non-null here: BatchMetaDataSerializer.serialize rejects a null value
		// through its parameter check.
		output.encodeSerializableElement(desc, 2, BatchMetaDataSerializer.INSTANCE, payload.meta);
		boolean writeIdentifiers = output.shouldEncodeElementDefault(desc, 3);
		BatchIdentifiers batchIdentifiers = payload.identifiers;
		if (writeIdentifiers || batchIdentifiers != null) {
			output.encodeNullableSerializableElement(desc, 3, BatchIdentifiersSerializer.INSTANCE, batchIdentifiers);
		}
		boolean writeDevice = output.shouldEncodeElementDefault(desc, 4);
		Device device = payload.device;
		if (writeDevice || device != null) {
			output.encodeNullableSerializableElement(desc, 4, DeviceSerializer.INSTANCE, device);
		}
		output.endStructure(desc);
	}
}
