package feedback;

import android.content.Context;

import app.crash.CrashData;
import app.internal.SdkInstanceCaches;
import app.logging.Logger2;
import app.logs.CrashTrackerLogMessage;
import app.model.SdkInstance;
import app.repository.LocalStorage;

import storage.CrashDao;

import java.util.List;

/**
 * The local store of one instance's crash reports: the stored crashes (through its dao) and the record of the ones already sent.
 */
public final class CrashTrackerRepository {
    public final Context context;
    public final SdkInstance sdkInstance;
    public final CrashDao dao;

    public CrashTrackerRepository(Context context, SdkInstance sdkInstance) {
        this.context = context;
        this.sdkInstance = sdkInstance;
        // The dao shares the database adapter and marshaller of this instance's local storage.
        LocalStorage localStorage = SdkInstanceCaches.getController(context, sdkInstance).repository;
        this.dao = new CrashDao(localStorage.dataAccessor.dbAdapter, localStorage.marshaller);
    }

    /**
     * Records the crashes as sent (a hash of each trace with the time it was sent), so the same
     * crash is known when it is seen again.
     */
    public void storeSyncedCrashData(List<CrashData> crashes) {
        // Failures are logged and swallowed, so a storage error never reaches the caller.
        try {
            SdkInstanceCaches.getController(context, sdkInstance).saveEvents(crashes);
        } catch (Throwable t) {
            Logger2.log(sdkInstance.logger, 1, t, null, new CrashTrackerLogMessage(this, 5), 4);
        }
    }

    /** Deletes the stored crashes. */
    public void deleteCrashData(List<CrashData> crashes) {
        try {
            Logger2.log(sdkInstance.logger, 0, null, null, new CrashTrackerLogMessage(this, 6), 7);
            // A failing delete is logged, not thrown, so the caller cannot tell whether the
            // crashes were removed.
            dao.deleteCrashes(crashes);
        } catch (Throwable t) {
            Logger2.log(sdkInstance.logger, 1, t, null, new CrashTrackerLogMessage(this, 7), 4);
        }
    }
}
