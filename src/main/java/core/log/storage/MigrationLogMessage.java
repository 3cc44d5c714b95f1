/*
 * Supplies fixed migration log strings for the migrationHandler field, chosen by kind and built
 * only when invoke() runs. The kinds cover the start and end of migrate(), outcomes of shared
 * preference migration and steps of database migration. No string depends on handler state; the
 * handler is only dereferenced, so a null one throws.
 */
package core.log.storage;

import kotlin.jvm.functions.Function0;
import com.xiaomi.push.service.P_2;

public final class MigrationLogMessage implements Function0 {
    public final int kind;
    public final P_2 migrationHandler;

    public MigrationLogMessage(P_2 migrationHandler, int kind) {
        this.kind = kind;
        this.migrationHandler = migrationHandler;
    }

    @Override
    public final Object invoke() {
        // Numbers are not grouped by method. migrate() uses 8 and 9, and database messages use 1,
        // 2 and default. Shared preference messages use 0 and 3 to 6, with 7 for
        // getCurrentSharedPreference(). A new message therefore needs a number checked against all
        // of these.
        switch (kind) {
            case 0:
                {
                    migrationHandler.getClass();
                    return "Core_MigrationHandler migrateSharedPreference() : ";
                }
            case 1:
                {
                    migrationHandler.getClass();
                    return "Core_MigrationHandler migrateDatabase() : Database migration completed";
                }
            case 2:
                {
                    migrationHandler.getClass();
                    return "Core_MigrationHandler migrateDatabase():";
                }
            case 3:
                {
                    migrationHandler.getClass();
                    return "Core_MigrationHandler migrateSharedPreference(): non-encrypted to non-encrypted migration not required";
                }
            case 4:
                {
                    migrationHandler.getClass();
                    return "Core_MigrationHandler migrateSharedPreference(): failed to fetch current shared pref";
                }
            case 5:
                {
                    migrationHandler.getClass();
                    return "Core_MigrationHandler migrateSharedPreference() : Shared preference migration completed";
                }
            case 6:
                {
                    migrationHandler.getClass();
                    return "Core_MigrationHandler migrateSharedPreference():";
                }
            case 7:
                {
                    migrationHandler.getClass();
                    return "Core_MigrationHandler getCurrentSharedPreference(): already on latest version";
                }
            case 8:
                {
                    migrationHandler.getClass();
                    return "Core_MigrationHandler migrate() : migration started";
                }
            case 9:
                {
                    migrationHandler.getClass();
                    return "Core_MigrationHandler migrate() : migration completed";
                }
            default:
                {
                    migrationHandler.getClass();
                    // Any kind outside 0 to 9, for example 10 or -1, ends here with the "will
                    // migrate Database" text, so adding case 10 would take that number away from
                    // this message.
                    return "Core_MigrationHandler migrateDatabase() : will migrate Database";
                }
        }
    }
}
