/*
 * Converts a BatchSession to and from a two-element structure of session id and start time, both
 * strings and both required. Decoding accepts the two keys in either order, marks each in a
 * bitmask, and passes mask and values to a BatchSession constructor. Encoding always writes both
 * elements from the session's fields.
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

public final class BatchSessionSerializer implements GeneratedSerializer {

	public static final BatchSessionSerializer INSTANCE = new BatchSessionSerializer();

	private static final SerialDescriptor descriptor;

	static {
		PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.moengage.core.internal.model.data.BatchSession", INSTANCE, 2);
		// false makes both elements required. Indexes 0 and 1 here match the decode branches and
		// bits 1 and 2.
		builder.addElement("session_id", false);
		builder.addElement("start_time", false);
		descriptor = builder;
	}

	@Override
	public KSerializer[] childSerializers() {
		StringSerializer stringSerializer = StringSerializer.INSTANCE;
		return new KSerializer[]{stringSerializer, stringSerializer};
	}

	@Override
	public BatchSession deserialize(Decoder decoder) {
		SerialDescriptor desc = descriptor;
		CompositeDecoder input = decoder.beginStructure(desc);
		// Both start null; if a key is missing, its bit stays clear and null is passed on for it.
		String sessionId = null;
		int seen = 0;
		String startTime = null;
		boolean reading = true;
		while (reading) {
			int index = input.decodeElementIndex(desc);
			if (index == -1) {
				reading = false;
			} else if (index == 0) {
				sessionId = input.decodeStringElement(desc, 0);
				seen |= 1;
			} else {
				// Any index other than -1, 0 or 1 is rejected.
				if (index != 1) {
					throw new UnknownFieldException(index);
				}
				startTime = input.decodeStringElement(desc, 1);
				seen |= 2;
			}
		}
		input.endStructure(desc);
		return new BatchSession(seen, sessionId, startTime);
	}

	@Override
	public SerialDescriptor getDescriptor() {
		return descriptor;
	}

	@Override
	public void serialize(Encoder encoder, Object value) {
		BatchSession session = (BatchSession) value;
		Intrinsics.checkNotNullParameter(session, "value");
		SerialDescriptor desc = descriptor;
		CompositeEncoder output = encoder.beginStructure(desc);
		// Both strings are written unconditionally; there is no default check because neither
		// element is optional.
		output.encodeStringElement(desc, 0, session.sessionId);
		output.encodeStringElement(desc, 1, session.startTime);
		output.endStructure(desc);
	}
}
