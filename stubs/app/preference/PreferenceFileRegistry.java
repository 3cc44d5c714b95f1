// Stand-in for AndroidX DataStore's active-files registry (activeFiles under activeFilesLock): the files a store is open on, by absolute path.
package app.preference;

import java.util.LinkedHashSet;
import java.util.Set;

public final class PreferenceFileRegistry {
    public static final Object lock = new Object();
    public static final Set<String> instances = new LinkedHashSet<String>();

    private PreferenceFileRegistry() {
    }
}
