// Stand-in for Firebase Crashlytics' MetaDataStore (with its FileStore): the session files for user data, keys and rollouts, as BackgroundTask kind 0 and TaskRunner kind 3 write them.
package app.tasks;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

public class HostResolver {
    public static final Charset CHARSET = Charset.forName("UTF-8");
    public final FileStore fileStore;

    public HostResolver(FileStore fileStore) {
        this.fileStore = fileStore;
    }

    /** Writes the keys as a JSON object to the session's "keys" file ("internal-keys" for internal keys); a failed write deletes the file. */
    public void writeKeys(String sessionId, Map<String, String> keys, boolean internal) {
        File file = fileStore.getSessionFile(sessionId, internal ? "internal-keys" : "keys");
        try (java.io.Writer writer = new java.io.BufferedWriter(new java.io.OutputStreamWriter(new java.io.FileOutputStream(file), CHARSET))) {
            writer.write(new org.json.JSONObject(keys).toString());
        } catch (Exception e) {
            android.util.Log.w("FirebaseCrashlytics", "Error serializing key/value metadata.", e);
            safeDelete(file);
        }
    }

    public static void removeWithLog(File file, String message) {
        if (file.exists() && file.delete()) {
            return;
        }
    }

    public static String serializeRollouts(List rollouts) {
        return String.valueOf(rollouts);
    }

    public static void safeDelete(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

    // Stand-in for the crash reporter's FileStore.
    public static class FileStore {
        public final File root;

        public FileStore(File root) {
            this.root = root;
        }

        /** A file in the session's directory, which is created when missing. */
        public File getSessionFile(String sessionId, String name) {
            File sessionDir = new File(root, sessionId);
            sessionDir.mkdirs();
            return new File(sessionDir, name);
        }
    }
}
