/*
 * Hands out the shared BatchPayloadSerializer; BatchPayload.serializer() returns the same
 * instance.
 */
package app.batch.data;

import kotlinx.serialization.KSerializer;

public final class BatchPayloadCompanion {

	public final KSerializer serializer() {
		return BatchPayloadSerializer.INSTANCE;
	}
}
