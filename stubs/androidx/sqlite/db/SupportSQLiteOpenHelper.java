// Stand-in for AndroidX sqlite's SupportSQLiteOpenHelper with its Factory, Configuration and Callback, as app.feedback.SdkHelper (the framework factory) uses them.
package androidx.sqlite.db;

import android.content.Context;

public interface SupportSQLiteOpenHelper {
    String getDatabaseName();

    interface Factory {
        SupportSQLiteOpenHelper create(Configuration configuration);
    }

    /**
     * Unlike AndroidX's Callback, this stub keeps only the version and declares no abstract
     * onCreate or onUpgrade.
     */
    abstract class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }
    }

    final class Configuration {
        public final Context context;
        public final String name;
        public final Callback callback;
        public final boolean useNoBackupDirectory;
        public final boolean allowDataLossOnRecovery;

        public Configuration(Context context, String name, Callback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
            this.context = context;
            this.name = name;
            this.callback = callback;
            this.useNoBackupDirectory = useNoBackupDirectory;
            this.allowDataLossOnRecovery = allowDataLossOnRecovery;
        }
    }
}
