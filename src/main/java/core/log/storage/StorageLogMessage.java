/*
 * Supplies log content for storage cleanup, report syncing, database field checks and encrypted
 * storage loading, chosen by kind when invoke() runs. Most kinds return a fixed string. Kind 8
 * returns whatever ClassChecker.createJson builds, kind 9 returns an enum serializer and kind 28
 * returns Unit.INSTANCE, so callers cannot assume a String. Several branches read a static field
 * before returning, which forces that class to initialize first.
 */
package core.log.storage;

import app.serialization.LazyInitializer;

import kotlinx.serialization.internal.EnumsKt;

import kotlin.Unit;

import encrypted.EncryptedStorageModule;

import kotlin.jvm.functions.Function0;

import app.sync.SessionEventType;
import app.sync.SessionWorkScheduler;

import com.moengage.core.internal.storage.encrypted.EncryptedStorageHandler;

import java.lang.annotation.Annotation;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.LazyKt;

public final class StorageLogMessage implements Function0 {
    /**
     * Selects the branch in invoke(). This one class covers 29 numbered cases plus a default, so a
     * single numbering is shared by unrelated messages.
     */
    public final int kind;

    public StorageLogMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 to 7 cover clearing encrypted storage: 0 to 2 for clearEncryptedStorage(), 3
            // to 5 for deleteEncryptedDatabase(), and 6 and 7 for
            // clearEncryptedSharedPreferences().
            case 0:
                return "Core_StorageUtils clearEncryptedStorage(): will clear storage";
            case 1:
                return "Core_StorageUtils clearEncryptedStorage(): completed";
            case 2:
                return "Core_StorageUtils clearEncryptedStorage(): ";
            case 3:
                return "Core_StorageUtils deleteEncryptedDatabase(): deleting encrypted storage";
            case 4:
                return "Core_StorageUtils deleteEncryptedDatabase(): completed";
            case 5:
                return "Core_StorageUtils deleteEncryptedDatabase(): ";
            case 6:
                return "Core_StorageUtils clearEncryptedSharedPreferences(): clearing shared preferences";
            case 7:
                return "Core_StorageUtils clearEncryptedSharedPreferences(): ";
            case 8:
                // Returns the result of ClassChecker.createJson on a LazyInitializer built with 5,
                // rather than a string literal like the neighbouring branches.
                return app.util.ClassChecker.createJson(new LazyInitializer(5));
            case 9:
                // Builds a serializer for SessionEventType under the given serial name, pairing
                // the 18 names with values() by position. The enum's constant order and this array
                // must stay aligned and of equal length, or constants get the wrong names. The 18
                // null entries mean no constant carries annotations.
                return EnumsKt.createMarkedEnumSerializer("com.moengage.core.internal.data.reports.ReportSyncTriggerPoint", SessionEventType.values(),
                        new String[]{"a_bg", "bg_s_ret", "pn_deeplink", "pn_sync", "a_fg_pf", "e_t_e_f", "a_bg_pf",
                        "b_c_l", "u_a_uid", "force_logout", "s_i_d_m_t", "ses_exp", "user_logout", "del_user",
                        "unreg_user", "a_open", "a_bg_fbk", "u_id_set_update"},
                        new Annotation[][]{null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null});
            case 10:
                {
                    // Reading this static field makes the JVM initialize SessionWorkScheduler, if
                    // it has not been initialized yet, before the string is returned. Kinds 10, 11
                    // and 13 to 25 all do this, while kind 12 does not.
                    ScheduledExecutorService scheduledExecutor = SessionWorkScheduler.scheduledExecutor;
                    return "Core_ReportsManager onAppOpen() : ";
                }
            case 11:
                {
                    ScheduledExecutorService scheduledExecutor = SessionWorkScheduler.scheduledExecutor;
                    return "Core_ReportsManager onAppClose() : ";
                }
            case 12:
                // The "isAsync: true" is fixed text here, not read from any flag.
                return "Core_ReportsManager syncData() : isAsync: true";
            case 13:
                {
                    ScheduledExecutorService scheduledExecutor = SessionWorkScheduler.scheduledExecutor;
                    return "Core_ReportsManager setupForegroundPeriodicFlush() : ";
                }
            case 14:
                {
                    ScheduledExecutorService scheduledExecutor = SessionWorkScheduler.scheduledExecutor;
                    return "Core_ReportsManager backgroundSync() : app is in foreground, background sync execution not required";
                }
            case 15:
                {
                    ScheduledExecutorService scheduledExecutor = SessionWorkScheduler.scheduledExecutor;
                    return "Core_ReportsManager batchData() : ";
                }
            case 16:
                {
                    ScheduledExecutorService scheduledExecutor = SessionWorkScheduler.scheduledExecutor;
                    return "Core_ReportsManager shutDownPeriodicFlush() : ";
                }
            case 17:
                {
                    ScheduledExecutorService scheduledExecutor = SessionWorkScheduler.scheduledExecutor;
                    return "Core_ReportsManager shutDownPeriodicFlush() : Shutting down scheduler.";
                }
            case 18:
                {
                    ScheduledExecutorService scheduledExecutor = SessionWorkScheduler.scheduledExecutor;
                    return "Core_ReportsManager setupForegroundPeriodicFlush() : Will sync data.";
                }
            case 19:
                {
                    ScheduledExecutorService scheduledExecutor = SessionWorkScheduler.scheduledExecutor;
                    return "Core_ReportsManager backgroundSync() : Initiating background for all instances";
                }
            case 20:
                {
                    ScheduledExecutorService scheduledExecutor = SessionWorkScheduler.scheduledExecutor;
                    return "Core_ReportsManager backgroundSync() : Background Sync Job Completed";
                }
            case 21:
                {
                    ScheduledExecutorService scheduledExecutor = SessionWorkScheduler.scheduledExecutor;
                    return "Core_ReportsManager backgroundSync() : ";
                }
            case 22:
                {
                    ScheduledExecutorService scheduledExecutor = SessionWorkScheduler.scheduledExecutor;
                    return "Core_ReportsManager scheduleRetry() : Will schedule retry if required.";
                }
            case 23:
                {
                    ScheduledExecutorService scheduledExecutor = SessionWorkScheduler.scheduledExecutor;
                    return "Core_ReportsManager scheduleRetry() : will not schedule retry, count exhausted.";
                }
            case 24:
                {
                    ScheduledExecutorService scheduledExecutor = SessionWorkScheduler.scheduledExecutor;
                    return "Core_ReportsManager syncDataForAllInstances() : ";
                }
            case 25:
                {
                    ScheduledExecutorService scheduledExecutor = SessionWorkScheduler.scheduledExecutor;
                    return "Core_ReportsManager syncDataForAllInstances() : App in foreground, will not proceed.";
                }
            case 26:
                // Kinds 26 and 27 belong to isFieldExists(); 26 is the case where no info was
                // found for the table.
                return "Core_DatabaseUtils isFieldExists() : No info found for table.";
            case 27:
                return "Core_DatabaseUtils isFieldExists() : ";
            case 28:
                // Kind 28 returns Unit.INSTANCE rather than text, so casting this result to String
                // throws ClassCastException.
                return Unit.INSTANCE;
            default:
                {
                    // Reading storageHandler likewise initializes EncryptedStorageModule first.
                    // This branch is reached by kind 29 and above or by any negative kind.
                    EncryptedStorageHandler handler = EncryptedStorageModule.storageHandler;
                    return "Core_EncryptedStorageManager loadHandler() : Encrypted Storage module not found.";
                }
        }
    }
}
