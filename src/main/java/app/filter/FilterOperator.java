package app.filter;

/**
 * Operators of an attribute filter; the evaluators switch on the ordinals, so the order is fixed.
 */
public enum FilterOperator {
    /**
     * EQUAL_TO's JSON key is "is", not its name. fromKey accepts both.
     */
    EQUAL_TO("is"),
    GREATER_THAN("greaterThan"),
    LESS_THAN("lessThan"),
    BETWEEN("between"),
    IN("in"),
    EXISTS("exists"),
    CONTAINS("contains"),
    CONTAINS_IN("containsIn"),
    STARTS_WITH("startsWith"),
    STARTS_WITH_IN("startsWithIn"),
    ENDS_WITH("endsWith"),
    ENDS_WITH_IN("endsWithIn"),
    IN_THE_LAST("inTheLast"),
    IN_THE_NEXT("inTheNext"),
    AFTER("after"),
    BEFORE("before"),
    ON("on"),
    TODAY("today"),
    EMPTY("empty");

    /** The operator's name in the filter JSON. */
    public final String key;

    FilterOperator(String key) {
        this.key = key;
    }

    /** The operator with this JSON name (case ignored), or null for an unknown one. */
    public static FilterOperator fromKey(String key) {
        // Returns the first match. A null key matches nothing.
        for (FilterOperator operator : values()) {
            if (operator.key.equalsIgnoreCase(key) || operator.name().equalsIgnoreCase(key)) {
                return operator;
            }
        }
        return null;
    }
}
