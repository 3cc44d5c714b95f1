// Stand-in for Firebase's HeartBeatInfoStorage: per user agent the set of dates (yyyy-MM-dd, UTC) it sent a heartbeat on, the stored-date count (at most 30) and the last date, plus the global last-sent time; held in one PreferenceEditor that PreferenceUpdater edits.
package app.heartbeat;

import android.content.Context;

import app.prefs.PreferenceEditor;
import app.prefs.PreferenceKey;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class HeartbeatStore {
    public static final PreferenceKey lastDateKey = new PreferenceKey("last-used-date");
    public static final PreferenceKey countKey = new PreferenceKey("fire-count");
    public static final PreferenceKey globalKey = new PreferenceKey("fire-global");

    public final Context context;
    public final String persistenceKey;
    /**
     * Values live only in this object's memory and go with it; Firebase keeps them in
     * SharedPreferences, so they outlast the process.
     */
    public final PreferenceEditor prefs = new PreferenceEditor();

    public HeartbeatStore(Context context, String persistenceKey) {
        this.context = context;
        this.persistenceKey = persistenceKey;
    }

    static String formatDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /** True when no global heartbeat was sent on the date of now. */
    public synchronized boolean isDue(long now) {
        Long last = (Long) prefs.get(globalKey);
        return last == null || !formatDate(last).equals(formatDate(now));
    }

    public synchronized void markSent() {
        prefs.set(globalKey, System.currentTimeMillis());
    }

    public synchronized void storeHeartbeat(long millis, String userAgent) {
        new PreferenceUpdater(this, formatDate(millis), userAgent, new PreferenceKey(userAgent)).invoke(prefs);
    }

    /** One entry per user agent with its dates, in date order. */
    public synchronized ArrayList loadAll() {
        ArrayList result = new ArrayList();
        for (Map.Entry<PreferenceKey, Object> entry : prefs.values.entrySet()) {
            if (entry.getValue() instanceof Set && !((Set) entry.getValue()).isEmpty()) {
                ArrayList<String> dates = new ArrayList<String>((Set<String>) entry.getValue());
                Collections.sort(dates);
                result.add(new SingleDateHeartbeat(entry.getKey().name, dates));
            }
        }
        return result;
    }

    public synchronized void clearAll() {
        for (PreferenceKey key : new ArrayList<PreferenceKey>(prefs.values.keySet())) {
            if (prefs.get(key) instanceof Set) {
                prefs.remove(key);
            }
        }
        prefs.set(countKey, 0L);
    }

    /** The key whose date set holds date, or null. */
    public PreferenceKey findKeyForDate(PreferenceEditor prefs, String date) {
        for (Map.Entry<PreferenceKey, Object> entry : prefs.values.entrySet()) {
            if (entry.getValue() instanceof Set && ((Set) entry.getValue()).contains(date)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** Takes date out of the set that holds it; an emptied set is removed. */
    public void removeDate(PreferenceEditor prefs, String date) {
        PreferenceKey key = findKeyForDate(prefs, date);
        if (key == null) {
            return;
        }
        HashSet<String> dates = new HashSet<String>((Set<String>) prefs.get(key));
        dates.remove(date);
        if (dates.isEmpty()) {
            prefs.remove(key);
        } else {
            prefs.set(key, dates);
        }
    }

    /** Removes the oldest stored date and gives the count after it. */
    public long removeOldest(PreferenceEditor prefs) {
        String oldest = null;
        for (Object value : prefs.values.values()) {
            if (value instanceof Set) {
                for (Object date : (Set) value) {
                    if (oldest == null || ((String) date).compareTo(oldest) < 0) {
                        oldest = (String) date;
                    }
                }
            }
        }
        if (oldest != null) {
            removeDate(prefs, oldest);
        }
        Long count = (Long) prefs.get(countKey);
        return count == null ? 0L : count - 1L;
    }
}
