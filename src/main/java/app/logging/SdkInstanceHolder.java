/*
 * Holds one non-null SdkInstance, fixed at construction.
 */
package app.logging;

import kotlin.jvm.internal.Intrinsics;

import app.model.SdkInstance;

public final class SdkInstanceHolder {
    public final SdkInstance sdkInstance;

    public SdkInstanceHolder(SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        this.sdkInstance = sdkInstance;
    }
}
