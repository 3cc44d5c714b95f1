/*
 * Gives static access to the shared BatchSessionSerializer for BatchSession values.
 */
package app.batch.data;

import kotlinx.serialization.KSerializer;

public final class BatchSessionCompanion {

	public final KSerializer serializer() {
		return BatchSessionSerializer.INSTANCE;
	}
}
