package initialisation;

import core.DataCenter;

/**
 * Holds the data center used when none is configured, which is also the value the serializer
 * omits.
 */
public abstract class DefaultValues {
    public static final DataCenter defaultDataCenter;

    static {
        DataCenter dataCenter = DataCenter.DATA_CENTER_1;
        defaultDataCenter = dataCenter;
    }
}
