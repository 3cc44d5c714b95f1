// Stand-in for the Xiaomi push client's device-id helper: the device id it registers with ("a-" and a hash of the Android id), and the six id prefixes of older formats that are generated anew.
package device;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class NetworkInfoUtils {
    /** Prefixes of ids the stand-in treats as outdated; getDeviceId never gives them. */
    public static final String[] invalidIdPrefixes = {"b-", "c-", "d-", "e-", "f-", "g-"};

    private NetworkInfoUtils() {
    }

    public static String getDeviceId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException e) {
            // no id readable: the package name is used below
        }
        String source = androidId != null ? androidId : context.getPackageName();
        return "a-" + UUID.nameUUIDFromBytes(source.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
