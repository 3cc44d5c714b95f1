/*
 * Returns the single shared BatchMetaDataSerializer used for every BatchMetaData.
 */
package app.batch.data;

import kotlinx.serialization.KSerializer;

public final class BatchMetaDataCompanion {

	public final KSerializer serializer() {
		return BatchMetaDataSerializer.INSTANCE;
	}
}
