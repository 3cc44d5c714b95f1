package app.serialization;

import serializers.KSerializerType;

import descriptors.HostSession;
import descriptors.SerialDescriptor;
import descriptors.SerialDescriptorBuilder;
import descriptors.SerialKind;

import encoding.Decoder;
import encoding.HexCodec;

import json.BatchSession;

import model.GeoPoint;

import app.inapp.data.DebugFlags;

import android.location.Location;

import runtime.Intrinsics;

import strings.StringUtils;

import collections.ConfigChangeHandler;

/**
 * Serializes values under the serial name "JSONObject"; the encoded shape depends on the runtime
 * type of the value.
 */
public final class ObjectSerializer implements KSerializerType {
    @Override // serializers.KSerializerType
    public final Object deserialize(Decoder decoder) {
        return new Object();
    }

    @Override // serializers.KSerializerType
    public final SerialDescriptor getDescriptor() {
        SerialDescriptor[] typeParametersSerializers = new SerialDescriptor[0];
        if (StringUtils.isBlank("JSONObject")) {
            throw new IllegalArgumentException("Blank serial names are prohibited");
        }
        SerialDescriptorBuilder builder = new SerialDescriptorBuilder("JSONObject");
        // A new descriptor is built on every call, with OBJECT kind, the element count of a fresh
        // builder and no type parameters.
        return new HostSession("JSONObject", SerialKind.OBJECT, builder.elements.size(), ConfigChangeHandler.toList(typeParametersSerializers), builder);
    }

    @Override // serializers.KSerializerType
    public final void serialize(HexCodec encoder, Object value) {
        // A null value throws here, before anything is encoded.
        Intrinsics.checkNotNullParameter(value, "value");
        if (value instanceof GeoPoint) {
            encoder.encodeSerializableValue(GeoPoint.Companion.serializer(), value);
        } else if (value instanceof Location) {
            // Only latitude and longitude are kept; other Location fields such as altitude or
            // accuracy are not encoded.
            encoder.encodeSerializableValue(GeoPoint.Companion.serializer(), new GeoPoint(((Location) value).getLatitude(), ((Location) value).getLongitude()));
        } else {
            // Any value that is neither a GeoPoint nor a Location goes through
            // DebugFlags.toSerializable and the BatchSession serializer.
            encoder.encodeSerializableValue(BatchSession.Companion.serializer(), DebugFlags.toSerializable(value));
        }
    }
}
