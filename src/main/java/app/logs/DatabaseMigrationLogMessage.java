/*
 * Supplies fixed log texts for a series of table migrations: key store, batch data, custom device
 * attributes, crash data, device attributes, synced crashes, data points and attribute cache. Each
 * of these eight tables gets a start text, a completion text and a bare prefix ending in a colon.
 * Codes 0 to 22 have cases and every other code gives the attribute-cache prefix. The WhereClause
 * field is kept but invoke never reads it.
 */
package app.logs;

import app.common.WhereClause;

import kotlin.jvm.functions.Function0;

public final class DatabaseMigrationLogMessage implements Function0 {
    public final int type;
    public final WhereClause clickHandler;

    public DatabaseMigrationLogMessage(WhereClause clickHandler, int type) {
        this.type = type;
        this.clickHandler = clickHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Codes are not grouped by table in order: the key store uses 0, 11 and 17, and device
        // attributes use 10, 12 and 13, so renumbering any case would change which text an
        // existing code returns.
        switch (this.type) {
            case 0:
                return "Core_DatabaseMigrationHelper migrateKeyStoreTable() : will migrate data";
            case 1:
                return "Core_DatabaseMigrationHelper migrateBatchDataTable() : will migrate data";
            case 2:
                return "Core_DatabaseMigrationHelper migrateBatchDataTable() : migration completed";
            case 3:
                return "Core_DatabaseMigrationHelper migrateBatchDataTable() : ";
            case 4:
                return "Core_DatabaseMigrationHelper migrateCustomDeviceAttributesTable(): will migrate data";
            case 5:
                return "Core_DatabaseMigrationHelper migrateCustomDeviceAttributesTable(): migration completed";
            case 6:
                return "Core_DatabaseMigrationHelper migrateCustomDeviceAttributesTable() : ";
            case 7:
                // The crash-data and synced-crash tables say migration started where the other
                // tables say will migrate data.
                return "Core_DatabaseMigrationHelper migrateCrashDataTable(): migration started";
            case 8:
                return "Core_DatabaseMigrationHelper migrateCrashDataTable(): migration completed";
            case 9:
                return "Core_DatabaseMigrationHelper migrateCrashDataTable() : ";
            case 10:
                return "Core_DatabaseMigrationHelper migrateDeviceAttributesTable() : will migrate data";
            case 11:
                return "Core_DatabaseMigrationHelper migrateKeyStoreTable() : migration completed";
            case 12:
                return "Core_DatabaseMigrationHelper migrateDeviceAttributesTable() : migration completed";
            case 13:
                return "Core_DatabaseMigrationHelper migrateDeviceAttributesTable() : ";
            case 14:
                return "Core_DatabaseMigrationHelper migrateSyncedCrashTable(): migration started";
            case 15:
                return "Core_DatabaseMigrationHelper migrateSyncedCrashTable(): migration completed";
            case 16:
                return "Core_DatabaseMigrationHelper migrateSyncedCrashTable() : ";
            case 17:
                // Example: code 17 gives the bare key store prefix, while 23 or -1 fall through to
                // the attribute-cache prefix.
                return "Core_DatabaseMigrationHelper migrateKeyStoreTable() : ";
            case 18:
                return "Core_DatabaseMigrationHelper migrateDataPointsTable() : will migrate data";
            case 19:
                return "Core_DatabaseMigrationHelper migrateDataPointsTable() : migration completed";
            case 20:
                return "Core_DatabaseMigrationHelper migrateDataPointsTable() : ";
            case 21:
                return "Core_DatabaseMigrationHelper migrateAttributeCacheTable() : will migrate data";
            case 22:
                return "Core_DatabaseMigrationHelper migrateAttributeCacheTable() : migration completed";
            default:
                return "Core_DatabaseMigrationHelper migrateAttributeCacheTable() : ";
        }
    }
}
