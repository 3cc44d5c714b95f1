// Stand-in for the crash reporter's MetaDataStore: session files for user data, keys and rollouts.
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

    public void writeKeys(String sessionId, Map<String, String> keys, boolean internal) {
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

        public File getSessionFile(String sessionId, String name) {
            return new File(new File(root, sessionId), name);
        }
    }
}
