/*
 * Holds a static one-entry name map and a lazily created Json instance that getSdk hands out.
 */
package app.sync;

import core.log.storage.StorageLogMessage;

import java.util.Map;

public abstract class SdkHolder
{
    /**
     * The map is built once, when the class initialises.
     */
    public static final Map moeSdkNames = kotlin.collections.MapsKt.mapOf( new kotlin.Pair( "moe-android-sdk", "moeSdk" ) );

    // created lazily on first access
    public static final kotlin.Lazy sdkInstance = kotlin.LazyKt.lazy( new StorageLogMessage( 8 ) );

    /**
     * The first call creates the Json through a StorageLogMessage built with 8, and later calls
     * return that same instance. Kotlin's default lazy mode synchronises this, so concurrent first
     * calls still create it only once.
     */
    public static final kotlinx.serialization.json.Json getSdk()
    {
        return ( kotlinx.serialization.json.Json ) sdkInstance.getValue();
    }
}
