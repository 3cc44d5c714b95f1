// Stand-in for the R8-renamed AndroidX sqlite FrameworkSQLiteOpenHelper (D0.h), which app.feedback.SdkHelper's factory builds.
package D0;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Keeps settings only; the library helper also opens databases.
 */
public final class h implements SupportSQLiteOpenHelper {
    public final Context context;
    public final String name;
    public final SupportSQLiteOpenHelper.Callback callback;
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLossOnRecovery;
    /** Set through setWriteAheadLoggingEnabled; the lazily opened helper takes it over. */
    public boolean writeAheadLogging;

    public h(Context context, String name, SupportSQLiteOpenHelper.Callback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }

    @Override
    public String getDatabaseName() {
        return name;
    }
}
