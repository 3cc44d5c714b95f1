/*
 * Maps a type code from 0 to 17 to a fixed message prefix for crash-data storage operations, with
 * any other code giving the empty-cursor text for reading crash data. The repository is stored but
 * no branch of invoke reads it, so the result depends only on the code. Several codes share one
 * text, for example 2 and 3, 13 and 14, or 15 and 16, so the text alone does not tell which of
 * those codes produced it.
 */
package app.logs;

import feedback.CrashTrackerRepository;

import kotlin.jvm.functions.Function0;

public final class CrashTrackerLogMessage implements Function0 {
    public final int type;
    public final CrashTrackerRepository repository;

    public CrashTrackerLogMessage(CrashTrackerRepository crashTrackerRepository, int type) {
        this.type = type;
        this.repository = crashTrackerRepository;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each case returns a string literal, so no new string is built here; code 18, or any
        // negative code, reaches the default branch. Codes 0 and 10 both name isCrashSynced but
        // differ in the space before the colon, as do 11 and 12 for isCrashDataSaved.
        switch (this.type) {
            case 0:
                return "Core_CrashTrackerLocalRepositoryImpl isCrashSynced() : ";
            case 1:
                return "Core_CrashTrackerLocalRepositoryImpl getDataPoints(): ";
            case 2:
                return "Core_CrashTrackerLocalRepositoryImpl deleteAllSyncedCrashes(): ";
            case 3:
                return "Core_CrashTrackerLocalRepositoryImpl deleteAllSyncedCrashes(): ";
            case 4:
                return "Core_CrashTrackerLocalRepositoryImpl storeSyncedCrashData(): ";
            case 5:
                return "Core_CrashTrackerLocalRepositoryImpl storeSyncedCrashData(): ";
            case 6:
                return "Core_CrashTrackerLocalRepositoryImpl deleteCrashData(): ";
            case 7:
                return "Core_CrashTrackerLocalRepositoryImpl deleteCrashData(): ";
            case 8:
                return "Core_CrashTrackerLocalRepositoryImpl deleteAllCrashData(): ";
            case 9:
                return "Core_CrashTrackerLocalRepositoryImpl deleteAllCrashData(): ";
            case 10:
                return "Core_CrashTrackerLocalRepositoryImpl isCrashSynced(): ";
            case 11:
                return "Core_CrashTrackerLocalRepositoryImpl isCrashDataSaved() : ";
            case 12:
                return "Core_CrashTrackerLocalRepositoryImpl isCrashDataSaved(): ";
            case 13:
                return "Core_CrashTrackerLocalRepositoryImpl saveCrashData(): ";
            case 14:
                return "Core_CrashTrackerLocalRepositoryImpl saveCrashData(): ";
            case 15:
                return "Core_CrashTrackerLocalRepositoryImpl deleteExpiredSyncedCrashes(): ";
            case 16:
                return "Core_CrashTrackerLocalRepositoryImpl deleteExpiredSyncedCrashes(): ";
            case 17:
                return "Core_CrashTrackerLocalRepositoryImpl getCrashData(): ";
            default:
                return "Core_CrashTrackerLocalRepositoryImpl getCrashData(): Empty Cursor";
        }
    }
}
