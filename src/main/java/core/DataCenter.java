package core;

/**
 * The backend data center that a workspace lives in; InitConfig holds one, DATA_CENTER_1 by default.
 */
public enum DataCenter {
    /**
     * ordinal() follows declaration order; inserting a constant shifts those after it.
     */
    DATA_CENTER_1,
    DATA_CENTER_2,
    DATA_CENTER_3,
    DATA_CENTER_4,
    DATA_CENTER_5,
    DATA_CENTER_6
}
