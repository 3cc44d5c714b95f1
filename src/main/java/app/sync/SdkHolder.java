package app.sync;

import core.log.storage.StorageLogMessage;

import java.util.Map;

public abstract class SdkHolder
{
    /**
     * A single-entry map from "moe-android-sdk" to "moeSdk".
     */
    public static final Map moeSdkNames = O6.w_2.J0( new N6.h( "moe-android-sdk", "moeSdk" ) );

    // created lazily on first access
    public static final N6.l_2 sdkInstance = a.a_2.Y( new StorageLogMessage( 8 ) );

    public static final H7.c_2 getSdk()
    {
        // The cast fails with ClassCastException if the lazy value holds anything other than an
        // H7.c_2.
        return ( H7.c_2 ) sdkInstance.getValue();
    }
}
