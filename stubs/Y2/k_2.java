// Stand-in for the R8-renamed Firebase HeartBeatInfoStorage (Y2.k_2): c the stored-count key, d() a day's date as the store writes it (yyyy-MM-dd, UTC).
package Y2;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class k_2 {
    public static final Preferences.Key<Long> c = PreferencesKeys.longKey("fire-count");

    public String d(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
