/*
 * Holds the immutable parameters of an initial network request: app id, default params, unique id,
 * platform info, encryption key and an encrypted flag. Each construction stamps timestamp with the
 * current seconds from PushUtils, so a request derived through the copy constructor gets a new
 * time rather than its base's.
 */
package net.belvonia;

import messages.PushUtils;
import core.DefaultParams;


import kotlin.jvm.internal.Intrinsics;

import security.NetworkDataEncryptionKey;

public class InitRequest {
    public final NetworkDataEncryptionKey networkDataEncryptionKey;
    public final String uniqueId;
    public final DefaultParams defaultParams;
    public final String appId;
    public final boolean isEncrypted;
    public final int timestamp;

    public final PlatformInfo platformInfo;

    /**
     * Each reference argument goes through Intrinsics.checkNotNullParameter, which throws a
     * NullPointerException naming the parameter if it is null.
     */
    public InitRequest(String appId, DefaultParams defaultParams, String uniqueId, PlatformInfo platformInfo, NetworkDataEncryptionKey networkDataEncryptionKey, boolean isEncrypted) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(defaultParams, "defaultParams");
        Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
        Intrinsics.checkNotNullParameter(platformInfo, "platformInfo");
        Intrinsics.checkNotNullParameter(networkDataEncryptionKey, "networkDataEncryptionKey");
        this.appId = appId;
        this.defaultParams = defaultParams;
        this.uniqueId = uniqueId;
        this.platformInfo = platformInfo;
        this.networkDataEncryptionKey = networkDataEncryptionKey;
        this.isEncrypted = isEncrypted;
        this.timestamp = (int) PushUtils.currentSeconds();
    }

    /**
     * The network config of the request: the key its payload is encrypted with.
     */
    public final NetworkDataEncryptionKey getNetworkConfig() {
        return this.networkDataEncryptionKey;
    }

    // Default-argument form: bit 0x10 of the mask replaces the key with an empty one.
    public InitRequest(String appId, DefaultParams defaultParams, String uniqueId, PlatformInfo platformInfo, NetworkDataEncryptionKey networkDataEncryptionKey, int defaultsMask) {
        // This form always passes isEncrypted as false whatever the mask; only bit 16 is examined,
        // so a mask of 16 or 17 swaps the key and a mask of 0 keeps the one passed in.
        this(appId, defaultParams, uniqueId, platformInfo, (defaultsMask & 16) != 0 ? new NetworkDataEncryptionKey("", "", false) : networkDataEncryptionKey, false);
    }
    /**
     * Copies every field of req except isEncrypted, taken from the argument, and timestamp, taken
     * fresh; the null check reports req under the name baseRequest.
     */
    public InitRequest(InitRequest req, boolean isEncrypted) {
        Intrinsics.checkNotNullParameter(req, "baseRequest");
        this.appId = req.appId;
        this.defaultParams = req.defaultParams;
        this.uniqueId = req.uniqueId;
        this.platformInfo = req.platformInfo;
        this.networkDataEncryptionKey = req.networkDataEncryptionKey;
        this.isEncrypted = isEncrypted;
        this.timestamp = (int) PushUtils.currentSeconds();
    }
}
