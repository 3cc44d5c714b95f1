// Stand-in for the R8-renamed Firebase HeartBeatInfoStorage (Y2.k_2): c the stored-count key, d() a day's date as the store writes it (yyyy-MM-dd, UTC).
package Y2;

import Z.e_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class k_2 {
    public static final e_2 c = new e_2("fire-count");

    public String d(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
