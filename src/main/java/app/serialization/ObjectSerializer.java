/*
 * Lets kotlinx.serialization encode any value. serialize picks a serializer by runtime type,
 * getDescriptor describes the value as an object named "JSONObject", and deserialize reads
 * nothing. GeoPoint values use GeoPoint's own serializer, and Android Location values are
 * converted to GeoPoint first. Anything else becomes a JsonElement through
 * DebugFlags.toSerializable.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.StructureKind;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.json.JsonElement;

import model.GeoPoint;

import app.inapp.data.DebugFlags;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.collections.ArraysKt;

public final class ObjectSerializer implements KSerializer {
    @Override // serializers.KSerializerType
    public final Object deserialize(Decoder decoder) {
        // Consumes nothing from the decoder, so every call returns a new plain Object.
        return new Object();
    }

    @Override // serializers.KSerializerType
    public final SerialDescriptor getDescriptor() {
        // Builds a new descriptor on every call. It has no type parameters, and its element count
        // comes from a builder to which no elements are added.
        SerialDescriptor[] typeParametersSerializers = new SerialDescriptor[0];
        // The name is a non-blank constant, so this check cannot throw.
        if (StringsKt.isBlank("JSONObject")) {
            throw new IllegalArgumentException("Blank serial names are prohibited");
        }
        ClassSerialDescriptorBuilder builder = new ClassSerialDescriptorBuilder("JSONObject");
        return new SerialDescriptorImpl("JSONObject", StructureKind.OBJECT.INSTANCE, builder.getElementNames$kotlinx_serialization_core().size(), ArraysKt.toList(typeParametersSerializers), builder);
    }

    @Override // serializers.KSerializerType
    public final void serialize(Encoder encoder, Object value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (value instanceof GeoPoint) {
            encoder.encodeSerializableValue(GeoPoint.Companion.serializer(), value);
        } else if (value instanceof Location) {
            // Only latitude and longitude carry over; the Location's altitude, accuracy and time
            // are dropped.
            encoder.encodeSerializableValue(GeoPoint.Companion.serializer(), new GeoPoint(((Location) value).getLatitude(), ((Location) value).getLongitude()));
        } else {
            encoder.encodeSerializableValue(JsonElement.Companion.serializer(), DebugFlags.toSerializable(value));
        }
    }
}
