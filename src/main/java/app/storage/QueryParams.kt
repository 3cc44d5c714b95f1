package app.storage

import app.common.WhereClause

/**
 * What a table query reads: the columns, an optional selection, the order and a row limit (-1 for none).
 */
class QueryParams @JvmOverloads constructor(
    @JvmField val columns: Array<String>?,
    @JvmField val selection: WhereClause?,
    @JvmField val orderBy: String? = null,
    @JvmField val limit: Int = -1
) {
    /**
     * The form with a defaults mask: bit 16 leaves orderBy unset and bit 32 leaves the limit
     * unset, whatever value is passed for them.
     */
    constructor(columns: Array<String>?, selection: WhereClause?, orderBy: String?, limit: Int, defaultsMask: Int) : this(
        columns,
        selection,
        if ((defaultsMask and 16) != 0) null else orderBy,
        if ((defaultsMask and 32) != 0) -1 else limit
    )
}
