/*
 * Returns AttributeType's serializer by casting its cachedSerializer to Lazy and reading getValue
 * on each call.
 */
package app.batch.data;

import kotlin.Lazy;

public final class AttributeTypeCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((Lazy) AttributeType.cachedSerializer).getValue();
    }
}
