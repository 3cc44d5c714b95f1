/*
 * Returns the KSerializer held in SessionEventType's lazy serializers field, creating it on first
 * access.
 */
package app.sync;

public final class SerializerHolder
{
    public final kotlinx.serialization.KSerializer serializer()
    {
        return ( kotlinx.serialization.KSerializer ) ( ( kotlin.Lazy ) SessionEventType.serializers ).getValue();
    }
}
