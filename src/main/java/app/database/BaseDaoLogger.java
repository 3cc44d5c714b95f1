/*
 * Lazily builds the prefix text for a log line about a failed dao operation. The constructor fixes
 * an int selector and the dao, and invoke() returns one fixed label for that selector. The dao is
 * only touched through getClass(), so invoke() throws NullPointerException when it is null.
 */
package app.database;

import app.feedback.BaseDao;

public final class BaseDaoLogger implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final BaseDao dao;

    public BaseDaoLogger(BaseDao dao, int type) {
        this.type = type;
        this.dao = dao;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 4 give bulkInsert, insert, query, update and delete. Every other value
        // falls to the queryNumEntries label, including 5, which numEntries in
        // InteractionsDatabase passes.
        switch (type) {
            case 0:
                BaseDao mBulkInsert = dao;
                mBulkInsert.getClass();
                return "Core_BaseDao bulkInsert() : ";

            case 1:
                BaseDao mInsert = dao;
                mInsert.getClass();
                return "Core_BaseDao insert() : ";

            case 2:
                BaseDao mQuery = dao;
                mQuery.getClass();
                return "Core_BaseDao query() : ";

            case 3:
                BaseDao mUpdate = dao;
                mUpdate.getClass();
                return "Core_BaseDao update() : ";

            case 4:
                BaseDao mDelete = dao;
                mDelete.getClass();
                return "Core_BaseDao delete() : ";

            default:
                BaseDao mQueryNumEntries = dao;
                mQueryNumEntries.getClass();
                return "Core_BaseDao queryNumEntries() : ";
        }
    }
}
