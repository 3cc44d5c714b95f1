package app.common;

/**
 * A SQL selection with '?' placeholders and the values bound to them, so stored values never become SQL text.
 */
public final class WhereClause {
    /** 10 is the selection role; the int constructor keeps the form some callers use. */
    public final int kind;
    public final String whereClause;
    public final String[] whereArgs;

    /**
     * The arguments are bound in order to the '?' placeholders, so their count must match.
     */
    public WhereClause(String whereClause, String[] whereArgs) {
        this(10, whereClause, whereArgs);
    }

    public WhereClause(int kind, String whereClause, String[] whereArgs) {
        this.kind = kind;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public String toString() {
        // The bound values are printed too, so a logged clause shows the stored data it selects
        // on.
        return "WhereClause(selection=" + whereClause + ", selectionArgs=" + java.util.Arrays.toString(whereArgs) + ")";
    }
}
