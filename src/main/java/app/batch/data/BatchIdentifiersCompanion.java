/*
 * Gives static access to the single shared BatchIdentifiersSerializer instance.
 */
package app.batch.data;

import kotlinx.serialization.KSerializer;

public final class BatchIdentifiersCompanion {

	public final KSerializer serializer() {
		return BatchIdentifiersSerializer.INSTANCE;
	}
}
