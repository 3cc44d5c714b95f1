/*
 * Function applied to a PreferenceEditor that records a heartbeat date in the store's preferences.
 * A new date raises the stored count, calling removeOldest when the count would reach 30. It also
 * adds the date to setKey's set and saves it as the last date. A repeated date found under a key
 * whose name differs from value is removed and added to setKey's set.
 */
package app.heartbeat;

import kotlin.jvm.functions.Function1;
import app.prefs.PreferenceEditor;
import app.prefs.PreferenceKey;

import java.util.Collection;
import java.util.HashSet;

public final class PreferenceUpdater implements Function1 {

    public final HeartbeatStore store;
    public final String key;
    public final String value;
    public final PreferenceKey setKey;

    public PreferenceUpdater(HeartbeatStore store, String key, String value, PreferenceKey setKey) {
        this.store = store;
        this.key = key;
        this.value = value;
        this.setKey = setKey;
    }

    @Override
    public final Object invoke(Object input) {
        HeartbeatStore store = this.store;
        String key = this.key;
        String value = this.value;
        PreferenceKey setKey = this.setKey;
        PreferenceEditor prefs = (PreferenceEditor) input;
        store.getClass();
        PreferenceKey lastDateKey = HeartbeatStore.lastDateKey;
        String lastDate = (String) com.bumptech.glide.b_2.I(prefs, lastDateKey, "");
        if (!lastDate.equals(key)) {
            PreferenceKey countKey = HeartbeatStore.countKey;
            long longValue = (Long) com.bumptech.glide.b_2.I(prefs, countKey, 0L);
            // Example: a stored count of 29 gives 29 + 1 == 30, so removeOldest's result replaces
            // the count, and that result plus one is written. A count of 5 is written as 6.
            long count = longValue + 1L == 30L ? store.removeOldest(prefs) : longValue;
            // Copied into a new HashSet, so the set obtained from prefs is not modified in place
            // before prefs.set stores the copy.
            HashSet hashSet = new HashSet((Collection) com.bumptech.glide.b_2.I(prefs, setKey, new HashSet()));
            hashSet.add(key);
            prefs.set(setKey, hashSet);
            prefs.set(countKey, count + 1L);
            prefs.set(lastDateKey, key);
            return null;
        }
        PreferenceKey existing = store.findKeyForDate(prefs, key);
        if (existing == null || existing.name.equals(value)) {
            return null;
        }
        synchronized (store) {
            store.removeDate(prefs, key);
            Collection set = (Collection) com.bumptech.glide.b_2.I(prefs, setKey, new HashSet());
            HashSet hashSet2 = new HashSet(set);
            hashSet2.add(key);
            prefs.set(setKey, hashSet2);
            return null;
        }
    }
    
}
