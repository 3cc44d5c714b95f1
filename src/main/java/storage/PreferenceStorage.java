package storage;

import app.database.InteractionsDatabase;

import com.xiaomi.push.service.H_2;

import preferences.PreferenceEditor;

/**
 * One instance's storage: its preferences (plain or encrypted), its database and its key-value store.
 */
public final class PreferenceStorage {
    public final PreferenceEditor preferences;
    public final InteractionsDatabase dbAdapter;
    public final H_2 keyValueStore;

    /**
     * Keeps the three references as given; nothing is opened, checked or copied, so null arguments
     * stay null.
     */
    public PreferenceStorage(PreferenceEditor preferences, InteractionsDatabase dbAdapter, H_2 keyValueStore) {
        this.preferences = preferences;
        this.dbAdapter = dbAdapter;
        this.keyValueStore = keyValueStore;
    }
}
