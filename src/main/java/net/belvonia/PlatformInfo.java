package net.belvonia;

/**
 * The platform a request comes from: the platform type and the SDK version, part of every base request.
 */
public final class PlatformInfo {
    /**
     * Both fields are final and set once, at construction.
     */
    public final String platformType;
    public final int sdkVersion;

    public PlatformInfo(String platformType, int sdkVersion) {
        this.platformType = platformType;
        this.sdkVersion = sdkVersion;
    }

    @Override
    public String toString() {
        return "PlatformInfo(platformType=" + platformType + ", sdkVersion=" + sdkVersion + ')';
    }
}
