/*
 * Implements the preference contract directly on one SharedPreferences object: each get reads it,
 * and each write, removal or clear opens its own editor and commits it with apply.
 */
package preferences;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * Plain (unencrypted) preferences over one SharedPreferences file.
 */
public final class SharedPrefStorage implements PreferenceEditor {
    public final SharedPreferences sharedPreferences;

    public SharedPrefStorage(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background with no result, so a
        // following get sees the value, but a disk failure is not reported here.
        sharedPreferences.edit().putString(key, value).apply();
    }

    @Override
    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    @Override
    public void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    @Override
    public int getInt(String key, int defaultValue) {
        // SharedPreferences getters throw ClassCastException when the key holds a value of another
        // type.
        return sharedPreferences.getInt(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    @Override
    public void putStringSet(String key, Set<String> value) {
        sharedPreferences.edit().putStringSet(key, value).apply();
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return sharedPreferences.getStringSet(key, defaultValue);
    }

    @Override
    public void removeKey(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    @Override
    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    @Override
    public void clear() {
        // Removes every key in this preferences file, not only those written through this object.
        sharedPreferences.edit().clear().apply();
    }
}
