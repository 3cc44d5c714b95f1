package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.logging.Logger2;
import app.model.SdkInstance;
import app.sync.MultiSourceMessage;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * The core SQLite open helper: creates every table the SDK stores rows in and upgrades older files step by step.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Passed to SQLiteOpenHelper as the target version. A file stored at a lower number triggers
     * onUpgrade up to this value, and a higher one triggers onDowngrade. Raising it needs a
     * matching case in onUpgrade, and the same table or column must go into the create methods so
     * that new and upgraded files end up alike.
     */
    public static final int DATABASE_VERSION = 24;

    /**
     * Read by the static ...Log helpers below to build their prefixes.
     */
    public final String tag;
    /**
     * Kept for portUserAttributeUniqueId, which needs it to open the instance storage during the
     * version 9 step.
     */
    public final Context context;
    /**
     * Supplies the logger for every message, and the instance handed to storage during the version
     * 9 step.
     */
    public final SdkInstance sdkInstance;

    public DatabaseHelper(Context context, SdkInstance sdkInstance, String databaseName) {
        // Each instance other than the default has its own database file.
        super(context, app.util.ClassChecker.instanceFileName(sdkInstance, databaseName), null, DATABASE_VERSION);
        // Java requires the super call first, so these checks run after super has already used
        // both arguments. If that call returns, a null here throws an exception naming the
        // parameter.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        this.tag = "Core_DatabaseHelper";
        this.context = context;
        this.sdkInstance = sdkInstance;
    }

    /**
     * Each of these helpers takes the helper explicitly and joins its tag with a method label,
     * giving for example "Core_DatabaseHelper upgradeToVersion20() : ".
     */
    public static String upgradeToVersion20Log(DatabaseHelper helper) {
        return helper.tag + " upgradeToVersion20() : ";
    }

    public static String upgradeToVersion22Log(DatabaseHelper helper) {
        return helper.tag + " upgradeToVersion22() : ";
    }

    public static String upgradeToVersion23Log(DatabaseHelper helper) {
        return helper.tag + " upgradeToVersion23() : ";
    }

    public static String onUpgradeLog(DatabaseHelper helper) {
        return helper.tag + " onUpgrade() : ";
    }

    /**
     * Wraps Logger2.log and passes the message as a Function0 rather than as a built string; the
     * numeric arguments go through unchanged.
     */
    private void info(kotlin.jvm.functions.Function0 message) {
        Logger2.log(sdkInstance.logger, 0, null, null, message, 7);
    }

    /**
     * Same as info, but forwards the caught throwable to Logger2 together with the message.
     */
    private void error(Throwable throwable, kotlin.jvm.functions.Function0 message) {
        Logger2.log(sdkInstance.logger, 1, throwable, null, message, 4);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only for a file without a schema. SQLiteOpenHelper then stores DATABASE_VERSION, so
        // none of the onUpgrade steps run for that file.
        info(new CreateTableLogMessage(this, 12));
        // Each create below catches its own errors except createInAppTable and
        // createUserAttributeTable. A throw from either of those lands in this catch and skips
        // every create after it.
        try {
            createDataPointsTable(db);
            createInboxTable(db);
            createInAppTable(db);
            createUserAttributeTable(db);
            createCampaignListTable(db);
            createBatchDataTable(db);
            createDeviceTriggerTable(db);
            createDeviceAttributeTable(db);
            createCustomDeviceAttributeTable(db);
            createInAppV3Table(db);
            createInAppStatsTable(db);
            createCardsTable(db);
            createAttributeCacheTableIfRequired(db);
            createKeyValueTable(db);
            createTemplateCampaignListTable(db);
            createPushRepostCampaignsTable(db);
            createTestInAppDataPointsTable(db);
            createTestInAppBatchDataTable(db);
            createTriggerCampaignPathTable(db);
            createCrashDataTable(db);
            createSyncedCrashTable(db);
        } catch (Throwable throwable) {
            // The failure is logged and swallowed, so onCreate returns normally and
            // SQLiteOpenHelper still records the new version.
            error(throwable, new CreateTableLogMessage(this, 21));
        }
    }

    /**
     * Walks every version between the stored one and DATABASE_VERSION. Each step only creates
     * missing tables or adds missing columns, so rows already stored stay where they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger2.log(sdkInstance.logger, 0, null, null, new LogMessage(this, oldVersion, newVersion, 0), 7);
        // A mutable holder rather than a plain int, because the same object is handed to
        // MultiSourceMessage on each pass and the message reads whatever version the loop holds at
        // that moment.
        Ref.IntRef version = new Ref.IntRef();
        // Starts one past the stored version. A file stored at 21 and opened at 24 runs cases 22,
        // 23 and 24, in that order.
        version.element = oldVersion + 1;
        while (version.element <= newVersion) {
            Logger2.log(sdkInstance.logger, 0, null, null, new MultiSourceMessage(2, this, version), 7);
            // Each case brings the file from the previous version to this one. Versions with no
            // case, such as 1 and 2, fall to default and do nothing. Later cases can rely on
            // earlier ones; for example, case 16 adds columns to the BATCH_DATA table made in case
            // 10.
            switch (version.element) {
                case 3:
                    upgradeToVersion3(db);
                    break;
                case 4:
                    // Version 4 needs only the DATAPOINTS table, so the create method is called
                    // without a step wrapper; it catches its own errors.
                    createDataPointsTable(db);
                    break;
                case 5:
                    upgradeToVersion5(db);
                    break;
                case 6:
                    upgradeToVersion6(db);
                    break;
                case 7:
                    upgradeToVersion7(db);
                    break;
                case 8:
                    upgradeToVersion8(db);
                    break;
                case 9:
                    upgradeToVersion9(db);
                    break;
                case 10:
                    createBatchDataTable(db);
                    break;
                case 11:
                    createDeviceTriggerTable(db);
                    break;
                case 12:
                    createDeviceAttributeTable(db);
                    break;
                // Case 14 calls these same two creates again. On a file that has passed through
                // 13, those calls find the tables and do nothing.
                case 13:
                    createInAppV3Table(db);
                    createInAppStatsTable(db);
                    break;
                case 14:
                    upgradeToVersion14(db);
                    break;
                case 15:
                    createCardsTable(db);
                    break;
                case 16:
                    upgradeToVersion16(db);
                    break;
                case 17:
                    createAttributeCacheTableIfRequired(db);
                    break;
                case 18:
                    upgradeToVersion18(db);
                    break;
                case 19:
                    createTemplateCampaignListTable(db);
                    break;
                case 20:
                    upgradeToVersion20(db);
                    break;
                case 21:
                    createCustomDeviceAttributeTable(db);
                    break;
                case 22:
                    upgradeToVersion22(db);
                    break;
                case 23:
                    upgradeToVersion23(db);
                    break;
                case 24:
                    upgradeToVersion24(db);
                    break;
                default:
                    if (version.element > DATABASE_VERSION) {
                        info(new UpgradeLogMessage(this, 20));
                    }
                    break;
            }
            // Incremented after the switch so each version runs once. Without it the loop would
            // repeat the same case forever.
            version.element++;
        }
    }

    /**
     * Without this override, SQLiteOpenHelper's default onDowngrade throws and the file cannot be
     * opened. Rerunning onCreate only creates missing tables and drops nothing. SQLiteOpenHelper
     * then records the lower version, so a later open at the higher version runs onUpgrade again
     * from there, which the IF NOT EXISTS creates and the column checks allow.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An older SDK opening a newer file keeps the tables it knows.
        onCreate(db);
    }

    /**
     * Every DDL statement goes through here. execSQL throws an SQLException on a failing
     * statement, and the callers' catch blocks absorb it.
     */
    private static void exec(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }

    private static boolean hasColumn(SQLiteDatabase db, String table, String column) {
        Cursor cursor = null;
        try {
            // Table names cannot be bound as parameters, so the name is joined into the SQL text.
            // Every caller passes a fixed name from this class.
            cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                if (column.equals(cursor.getString(nameIndex))) {
                    return true;
                }
            }
            return false;
        } finally {
            // The finally block also runs on the early return true, so the cursor is closed on
            // every path.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * SQLite's ALTER TABLE ADD COLUMN fails if the column already exists, so the check lets each
     * step run again without error. The type is appended as given, so it can carry a default such
     * as "INTEGER DEFAULT 0".
     */
    private static void addColumnIfMissing(SQLiteDatabase db, String table, String column, String type) {
        if (!hasColumn(db, table, column)) {
            exec(db, "ALTER TABLE " + table + " ADD COLUMN " + column + " " + type);
        }
    }

    public void createDataPointsTable(SQLiteDatabase db) {
        try {
            exec(db, "CREATE TABLE IF NOT EXISTS DATAPOINTS ( _id INTEGER PRIMARY KEY, gtime INTEGER, details TEXT )");
        } catch (Throwable throwable) {
            error(throwable, new CreateTableLogMessage(this, 14));
        }
    }

    public void createInboxTable(SQLiteDatabase db) {
        try {
            exec(db, "CREATE TABLE IF NOT EXISTS MESSAGES ( _id INTEGER PRIMARY KEY, msg TEXT, msgclicked INTEGER DEFAULT 0, msgttl INTEGER, gtime INTEGER, msg_tag TEXT, campaign_id TEXT )");
        } catch (Throwable throwable) {
            error(throwable, new CreateTableLogMessage(this, 13));
        }
    }

    /**
     * Unlike most create methods, this one has no catch, so a failure reaches its caller: the
     * catch in onCreate, upgradeToVersion3 or upgradeToVersion6.
     */
    public void createInAppTable(SQLiteDatabase db) {
        exec(db, "CREATE TABLE IF NOT EXISTS INAPPMSG ( _id INTEGER PRIMARY KEY, gtime INTEGER, campaign_id TEXT, align_type TEXT, inapp_type TEXT, ttl INTEGER DEFAULT 0, min_delay INTEGER DEFAULT 0, max_times INTEGER DEFAULT 0, shown_count INTEGER DEFAULT 0, persistent INTEGER DEFAULT 0, priority INTEGER DEFAULT 0, context TEXT, last_shown INTEGER DEFAULT 0, is_clicked INTEGER DEFAULT 0, has_errors INTEGER DEFAULT 0, auto_dismiss_interval INTEGER DEFAULT 0, cancelable INTEGER DEFAULT 0, content TEXT, show_only_in TEXT, status TEXT, container_style TEXT )");
    }

    /**
     * Also has no catch; its callers, onCreate and upgradeToVersion3, catch and log instead.
     */
    public void createUserAttributeTable(SQLiteDatabase db) {
        exec(db, "CREATE TABLE IF NOT EXISTS USERATTRIBUTES ( _id INTEGER PRIMARY KEY, attribute_name TEXT, attribute_value TEXT )");
    }

    public void createCampaignListTable(SQLiteDatabase db) {
        try {
            exec(db, "CREATE TABLE IF NOT EXISTS CAMPAIGNLIST ( _id INTEGER PRIMARY KEY, campaign_id TEXT, ttl INTEGER, notification_id INTEGER, sent_time INTEGER )");
        } catch (Throwable throwable) {
            error(throwable, new CreateTableLogMessage(this, 3));
        }
    }

    public void createBatchDataTable(SQLiteDatabase db) {
        try {
            exec(db, "CREATE TABLE IF NOT EXISTS BATCH_DATA ( _id INTEGER PRIMARY KEY, batch_data TEXT, retry_count INTEGER DEFAULT 0, retry_reason TEXT )");
        } catch (Throwable throwable) {
            error(throwable, new CreateTableLogMessage(this, 25));
        }
    }

    public void createDeviceTriggerTable(SQLiteDatabase db) {
        try {
            // Rows get priority 3 unless the insert sets one, and the count and time columns start
            // at 0. expiry_time has no default, so it is null when omitted.
            exec(db, "CREATE TABLE IF NOT EXISTS DEVICE_TRIGGERS ( _id INTEGER PRIMARY KEY, campaign_id TEXT, trigger_event_name TEXT, payload TEXT, campaign_payload TEXT, campaign_type TEXT, max_count INTEGER DEFAULT 0, minimum_delay INTEGER DEFAULT 0, should_show_offline INTEGER DEFAULT 0, max_sync_delay_time INTEGER DEFAULT 0, expiry_time INTEGER, priority INTEGER DEFAULT 3, last_show_time INTEGER DEFAULT 0, show_count INTEGER DEFAULT 0, last_updated_time INTEGER DEFAULT 0, status TEXT, should_ignore_dnd INTEGER DEFAULT 0, delay_before_showing INTEGER DEFAULT 0 )");
        } catch (Throwable throwable) {
            error(throwable, new UpgradeLogMessage(this, 10));
        }
    }

    public void createDeviceAttributeTable(SQLiteDatabase db) {
        try {
            exec(db, "CREATE TABLE IF NOT EXISTS DEVICE_ATTRIBUTES ( _id INTEGER PRIMARY KEY, attribute_name TEXT, attribute_value TEXT )");
        } catch (Throwable throwable) {
            error(throwable, new CreateTableLogMessage(this, 10));
        }
    }

    public void createCustomDeviceAttributeTable(SQLiteDatabase db) {
        try {
            exec(db, "CREATE TABLE IF NOT EXISTS CUSTOM_DEVICE_ATTRIBUTES ( _id INTEGER PRIMARY KEY, name TEXT, value TEXT, tracked_time INTEGER, datatype TEXT, sync_status INTEGER DEFAULT 0 )");
        } catch (Throwable throwable) {
            error(throwable, new CreateTableLogMessage(this, 6));
        }
    }

    public void createInAppV3Table(SQLiteDatabase db) {
        try {
            exec(db, "CREATE TABLE IF NOT EXISTS INAPP_V3 ( _id INTEGER PRIMARY KEY, campaign_id TEXT, type TEXT, status TEXT, state TEXT, priority INTEGER, last_updated_time INTEGER, template_type TEXT, deletion_time INTEGER, last_received_time INTEGER, campaign_meta TEXT )");
        } catch (Throwable throwable) {
            error(throwable, new CreateTableLogMessage(this, 11));
        }
    }

    public void createInAppStatsTable(SQLiteDatabase db) {
        try {
            // The version column with default 1 is already part of this create, so on a file made
            // here the version 23 step finds the column and skips its ALTER.
            exec(db, "CREATE TABLE IF NOT EXISTS INAPP_STATS ( _id INTEGER PRIMARY KEY, timestamp INTEGER, request_id TEXT, payload TEXT, version INTEGER DEFAULT 1 )");
        } catch (Throwable throwable) {
            error(throwable, new CreateTableLogMessage(this, 4));
        }
    }

    public void createCardsTable(SQLiteDatabase db) {
        try {
            // New rows start with is_new_card at 1 and is_deleted and is_pinned at 0 unless the
            // insert says otherwise.
            exec(db, "CREATE TABLE IF NOT EXISTS CARDS ( _id INTEGER PRIMARY KEY, card_id TEXT, category TEXT, campaign_state TEXT, visibility_status TEXT, last_updated_time INTEGER, campaign_payload TEXT, is_pinned INTEGER DEFAULT 0, deletion_time INTEGER, is_new_card INTEGER DEFAULT 1, is_deleted INTEGER DEFAULT 0, priority INTEGER DEFAULT 0 )");
        } catch (Throwable throwable) {
            error(throwable, new UpgradeLogMessage(this, 11));
        }
    }

    public void createAttributeCacheTableIfRequired(SQLiteDatabase db) {
        try {
            // Already includes attribute_level with the default 'USER', matching the column that
            // upgradeToVersion24 adds to older copies of this table.
            exec(db, "CREATE TABLE IF NOT EXISTS ATTRIBUTE_CACHE ( _id INTEGER PRIMARY KEY, name TEXT, value TEXT, last_tracked_time INTEGER DEFAULT 0, datatype TEXT, attribute_level TEXT DEFAULT 'USER' )");
        } catch (Throwable throwable) {
            error(throwable, new UpgradeLogMessage(this, 8));
        }
    }

    public void createKeyValueTable(SQLiteDatabase db) {
        try {
            // key is UNIQUE, so a second insert with the same key fails with a constraint error
            // unless the insert uses a conflict mode such as replace.
            exec(db, "CREATE TABLE IF NOT EXISTS KEY_VALUE_STORE ( _id INTEGER PRIMARY KEY, key TEXT UNIQUE, value TEXT, timestamp INTEGER )");
        } catch (Throwable throwable) {
            error(throwable, new CreateTableLogMessage(this, 15));
        }
    }

    public void createTemplateCampaignListTable(SQLiteDatabase db) {
        try {
            exec(db, "CREATE TABLE IF NOT EXISTS TEMPLATE_CAMPAIGN_LIST ( _id INTEGER PRIMARY KEY, campaign_id TEXT, campaign_payload TEXT, expiry_time INTEGER )");
        } catch (Throwable throwable) {
            error(throwable, new CreateTableLogMessage(this, 9));
        }
    }

    public void createPushRepostCampaignsTable(SQLiteDatabase db) {
        try {
            // Same columns as TEMPLATE_CAMPAIGN_LIST, but a separate table, first made by the
            // version 18 step.
            exec(db, "CREATE TABLE IF NOT EXISTS PUSH_REPOST_CAMPAIGNS ( _id INTEGER PRIMARY KEY, campaign_id TEXT, campaign_payload TEXT, expiry_time INTEGER )");
        } catch (Throwable throwable) {
            error(throwable, new CreateTableLogMessage(this, 9));
        }
    }

    public void createTestInAppDataPointsTable(SQLiteDatabase db) {
        try {
            exec(db, "CREATE TABLE IF NOT EXISTS TEST_INAPP_DATAPOINTS ( _id INTEGER PRIMARY KEY, gtime INTEGER, details TEXT, campaign_id TEXT )");
        } catch (Throwable throwable) {
            error(throwable, new CreateTableLogMessage(this, 2));
        }
    }

    public void createTestInAppBatchDataTable(SQLiteDatabase db) {
        try {
            exec(db, "CREATE TABLE IF NOT EXISTS TEST_INAPP_BATCH_DATA ( _id INTEGER PRIMARY KEY, batch_data TEXT, bid TEXT )");
        } catch (Throwable throwable) {
            error(throwable, new CreateTableLogMessage(this, 5));
        }
    }

    public void createTriggerCampaignPathTable(SQLiteDatabase db) {
        try {
            // campaign_id is UNIQUE, so each campaign has at most one path row. primary_event_time
            // and time_for_secondary_event read -1 when not set.
            exec(db, "CREATE TABLE IF NOT EXISTS TRIGGERED_CAMPAIGN_PATHS ( _id INTEGER PRIMARY KEY, campaign_id TEXT UNIQUE, module TEXT, trigger_campaign_path TEXT, primary_event_time INTEGER DEFAULT -1, campaign_expiry_time INTEGER, time_for_secondary_event INTEGER DEFAULT -1, last_primary_event TEXT )");
        } catch (Throwable throwable) {
            error(throwable, new UpgradeLogMessage(this, 9));
        }
    }

    public void createCrashDataTable(SQLiteDatabase db) {
        try {
            exec(db, "CREATE TABLE IF NOT EXISTS CRASH_DATA ( _id INTEGER PRIMARY KEY, trace TEXT, crash_time INTEGER, crash_id TEXT )");
        } catch (Throwable throwable) {
            error(throwable, new UpgradeLogMessage(this, 5));
        }
    }

    public void createSyncedCrashTable(SQLiteDatabase db) {
        try {
            exec(db, "CREATE TABLE IF NOT EXISTS SYNCED_CRASH ( _id INTEGER PRIMARY KEY, trace TEXT, synced_time INTEGER )");
        } catch (Throwable throwable) {
            error(throwable, new UpgradeLogMessage(this, 1));
        }
    }

    /**
     * Each upgradeToVersionN step catches what escapes its calls and logs it, so a failed step
     * still lets onUpgrade move on to the next version.
     */
    private void upgradeToVersion3(SQLiteDatabase db) {
        try {
            createInAppTable(db);
            createUserAttributeTable(db);
        } catch (Throwable throwable) {
            error(throwable, new UpgradeLogMessage(this, 6));
        }
    }

    /**
     * MESSAGES is created with msg_tag already in it, so the column add that follows does nothing
     * on a table made just now and only acts on an older MESSAGES.
     */
    private void upgradeToVersion5(SQLiteDatabase db) {
        try {
            createInboxTable(db);
            addCampaignTagColumnIfRequired(db);
        } catch (Throwable throwable) {
            error(throwable, new CreateTableLogMessage(this, 16));
        }
    }

    private void addCampaignTagColumnIfRequired(SQLiteDatabase db) {
        try {
            addColumnIfMissing(db, "MESSAGES", "msg_tag", "TEXT");
        } catch (Throwable throwable) {
            error(throwable, new CreateTableLogMessage(this, 20));
        }
    }

    /**
     * Same pattern as version 5: the create is skipped when INAPPMSG exists, then status and
     * container_style are added only where absent.
     */
    private void upgradeToVersion6(SQLiteDatabase db) {
        try {
            createInAppTable(db);
            addColumnIfMissing(db, "INAPPMSG", "status", "TEXT");
            addColumnIfMissing(db, "INAPPMSG", "container_style", "TEXT");
        } catch (Throwable throwable) {
            error(throwable, new CreateTableLogMessage(this, 7));
        }
    }

    private void upgradeToVersion7(SQLiteDatabase db) {
        try {
            createCampaignListTable(db);
        } catch (Throwable throwable) {
            error(throwable, new CreateTableLogMessage(this, 22));
        }
    }

    /**
     * If version 7 just created CAMPAIGNLIST, the table already has both columns and the two adds
     * do nothing. An older CAMPAIGNLIST gets them, with null in existing rows.
     */
    private void upgradeToVersion8(SQLiteDatabase db) {
        try {
            createCampaignListTable(db);
            addColumnIfMissing(db, "CAMPAIGNLIST", "notification_id", "INTEGER");
            addColumnIfMissing(db, "CAMPAIGNLIST", "sent_time", "INTEGER");
        } catch (Throwable throwable) {
            error(throwable, new UpgradeLogMessage(this, 2));
        }
    }

    /**
     * BATCH_DATA is made here and again at version 10; the later call finds it and does nothing.
     */
    private void upgradeToVersion9(SQLiteDatabase db) {
        try {
            createBatchDataTable(db);
            portUserAttributeUniqueId(db);
        } catch (Throwable throwable) {
            error(throwable, new CreateTableLogMessage(this, 24));
        }
    }

    /**
     * Copies the stored unique id out of USERATTRIBUTES into the instance preferences, where the
     * later versions read it.
     */
    private void portUserAttributeUniqueId(SQLiteDatabase db) {
        Cursor cursor = null;
        try {
            // Reads only attribute_value from the row whose attribute_name is
            // USER_ATTRIBUTE_UNIQUE_ID. The name is passed as a bound argument.
            cursor = db.query("USERATTRIBUTES", new String[]{"attribute_value"}, "attribute_name = ?", new String[]{"USER_ATTRIBUTE_UNIQUE_ID"}, null, null, null);
            // Only the first matching row is used. With no row, nothing is written and the step
            // ends quietly.
            if (cursor != null && cursor.moveToFirst()) {
                String uniqueId = cursor.getString(0);
                // A null value is skipped, so the storage keeps whatever it held before.
                if (uniqueId != null) {
                    Logger2.log(sdkInstance.logger, 0, null, null, new MultiSourceMessage(3, this, uniqueId), 7);
                    core.log.storage.StorageProvider.createStorage(context, sdkInstance).putString("user_attribute_unique_id", uniqueId);
                }
            }
        } catch (Throwable throwable) {
            // Any failure, including an SQLiteException from a missing USERATTRIBUTES table, is
            // logged and the upgrade carries on. The finally block still closes the cursor.
            error(throwable, new CreateTableLogMessage(this, 18));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Besides the two creates, adds campaign_id to a MESSAGES table that was made before that
     * column was part of its create.
     */
    private void upgradeToVersion14(SQLiteDatabase db) {
        try {
            createInAppV3Table(db);
            createInAppStatsTable(db);
            addCampaignIdToMessageTable(db);
        } catch (Throwable throwable) {
            error(throwable, new UpgradeLogMessage(this, 4));
        }
    }

    private void addCampaignIdToMessageTable(SQLiteDatabase db) {
        try {
            addColumnIfMissing(db, "MESSAGES", "campaign_id", "TEXT");
        } catch (Throwable throwable) {
            error(throwable, new UpgradeLogMessage(this, 26));
        }
    }

    /**
     * Example: a file made at version 12 got BATCH_DATA from the version 10 create, which already
     * lists retry_count and retry_reason, so both adds here are skipped. An older BATCH_DATA gains
     * them, and its existing rows read retry_count as 0.
     */
    private void upgradeToVersion16(SQLiteDatabase db) {
        try {
            createKeyValueTable(db);
            addColumnIfMissing(db, "BATCH_DATA", "retry_count", "INTEGER DEFAULT 0");
            addColumnIfMissing(db, "BATCH_DATA", "retry_reason", "TEXT");
        } catch (Throwable throwable) {
            error(throwable, new UpgradeLogMessage(this, 0));
        }
    }

    /**
     * Three independent tables; each create uses IF NOT EXISTS, so running this step over a file
     * that already has them changes nothing.
     */
    private void upgradeToVersion18(SQLiteDatabase db) {
        try {
            createPushRepostCampaignsTable(db);
            createTestInAppDataPointsTable(db);
            createTestInAppBatchDataTable(db);
        } catch (Throwable throwable) {
            error(throwable, new UpgradeLogMessage(this, 24));
        }
    }

    private void upgradeToVersion20(SQLiteDatabase db) {
        try {
            createTriggerCampaignPathTable(db);
        } catch (Throwable throwable) {
            error(throwable, new UpgradeLogMessage(this, 13));
        }
    }

    private void upgradeToVersion22(SQLiteDatabase db) {
        try {
            createCrashDataTable(db);
            createSyncedCrashTable(db);
        } catch (Throwable throwable) {
            error(throwable, new UpgradeLogMessage(this, 21));
        }
    }

    /**
     * Uses an inline check instead of addColumnIfMissing, so the info message is logged only when
     * the column is really added. Rows already present then read version as 1.
     */
    private void upgradeToVersion23(SQLiteDatabase db) {
        try {
            createInAppStatsTable(db);
            if (!hasColumn(db, "INAPP_STATS", "version")) {
                exec(db, "ALTER TABLE INAPP_STATS ADD COLUMN version INTEGER DEFAULT 1");
                info(new UpgradeLogMessage(this, 17));
            }
        } catch (Throwable throwable) {
            error(throwable, new UpgradeLogMessage(this, 16));
        }
    }

    /**
     * Same shape as version 23. Existing ATTRIBUTE_CACHE rows read attribute_level as 'USER' after
     * the ALTER. A table made by the create just before already has the column, so nothing is
     * added or logged.
     */
    private void upgradeToVersion24(SQLiteDatabase db) {
        try {
            createAttributeCacheTableIfRequired(db);
            if (!hasColumn(db, "ATTRIBUTE_CACHE", "attribute_level")) {
                exec(db, "ALTER TABLE ATTRIBUTE_CACHE ADD COLUMN attribute_level TEXT DEFAULT 'USER'");
                info(new UpgradeLogMessage(this, 28));
            }
        } catch (Throwable throwable) {
            error(throwable, new UpgradeLogMessage(this, 27));
        }
    }
}
