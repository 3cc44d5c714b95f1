/*
 * Supplies fixed log texts about two table migrations as a Function0 chosen by messageId. Ids 0 to
 * 2 cover the in-app stats table, and ids 3 and up cover the V3 table. Within each group the order
 * is a start text, a completion text, then a bare prefix with no detail after the colon.
 */
package inapp.storage;

import kotlin.jvm.functions.Function0;

import app.inapp.data.DatabaseMigrationHelper;

public final class MigrationLogMessage implements Function0 {
    public final int messageId;
    /**
     * Used only for the getClass call in each branch, so a null helper makes invoke throw; no
     * returned text reads from it.
     */
    public final DatabaseMigrationHelper helper;

    public MigrationLogMessage(DatabaseMigrationHelper databaseMigrationHelper, int i) {
        this.messageId = i;
        this.helper = databaseMigrationHelper;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (messageId) {
            case 0:
                this.helper.getClass();
                return "InApp_9.4.0_DatabaseMigrationHelper migrateInAppStatsTable() : will migrate data";
            case 1:
                this.helper.getClass();
                return "InApp_9.4.0_DatabaseMigrationHelper migrateInAppStatsTable() : migration completed";
            case 2:
                this.helper.getClass();
                return "InApp_9.4.0_DatabaseMigrationHelper migrateInAppStatsTable() : ";
            case 3:
                this.helper.getClass();
                return "InApp_9.4.0_DatabaseMigrationHelper migrateInAppV3Table() : will migrate data";
            case 4:
                this.helper.getClass();
                return "InApp_9.4.0_DatabaseMigrationHelper migrateInAppV3Table() : migration completed";
            // Every id above 4 returns this text, not only 5, and so does any negative id.
            default:
                this.helper.getClass();
                return "InApp_9.4.0_DatabaseMigrationHelper migrateInAppV3Table() : ";
        }
    }
}
