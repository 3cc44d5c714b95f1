package app.filter;

/**
 * How a date filter value is read: an absolute date-time, or a number of days before or after now.
 */
public enum DateMode {
    ABSOLUTE("absolute"),
    RELATIVE_PAST("relativePast"),
    RELATIVE_FUTURE("relativeFuture");

    public final String key;

    DateMode(String key) {
        this.key = key;
    }

    /**
     * A null or unknown key gives null, because equalsIgnoreCase(null) is false.
     */
    public static DateMode fromKey(String key) {
        for (DateMode mode : values()) {
            if (mode.key.equalsIgnoreCase(key) || mode.name().equalsIgnoreCase(key)) {
                return mode;
            }
        }
        return null;
    }
}
