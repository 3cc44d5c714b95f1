package initialisation;

import core.DataCenter;
import state.SdkConfigUpdater;

import java.util.Collections;
import java.util.Map;

/**
 * Holds the data center used when none is configured, which is also the value the serializer
 * omits.
 */
public abstract class DefaultValues {
    public static final DataCenter defaultDataCenter;
    // Remote-config defaults: no OEM is black-listed for GIFs until the server names one.
    public static final Map EMPTY_MAP = Collections.emptyMap();
    public static final Map gifBlackListedOEMs = EMPTY_MAP;

    static {
        DataCenter dataCenter = DataCenter.DATA_CENTER_1;
        defaultDataCenter = dataCenter;
    }

    /** The state config used until a remote config is read: every setting at its default. */
    public static SdkConfigUpdater defaultStateConfig() {
        return new SdkConfigUpdater();
    }
}
