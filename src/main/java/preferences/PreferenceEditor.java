package preferences;

import java.util.Set;

/**
 * Key-value preferences as the SDK uses them: every put and get takes the key first.
 */
public interface PreferenceEditor {
    void putString(String key, String value);

    /**
     * In SharedPrefStorage, defaultValue is what an absent key yields. Each put and get takes the
     * key first, as listed.
     */
    String getString(String key, String defaultValue);

    void putLong(String key, long value);

    long getLong(String key, long defaultValue);

    void putInt(String key, int value);

    int getInt(String key, int defaultValue);

    void putBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean defaultValue);

    void putStringSet(String key, Set<String> value);

    Set<String> getStringSet(String key, Set<String> defaultValue);

    /**
     * Removes one key; clear removes every key.
     */
    void removeKey(String key);

    boolean contains(String key);

    void clear();
}
