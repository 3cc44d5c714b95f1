// Stand-in for Firebase Crashlytics' DefaultSettingsJsonTransform: settings of an unknown version fall back to the default values.
package transforms;

import app.core.support.DigitCountError;
import app.tracking.IdentifierTrackingPreference;
import app.tracking.SettingsParser;
import app.tracking.TrackingSettings;

import com.xiaomi.push.service.o0_2;

import org.json.JSONObject;

public class DefaultSettingsTransform implements SettingsParser {
    @Override
    public TrackingSettings parse(o0_2 source, JSONObject json) {
        // Defaults: cache 3600 s, 10 uploads per minute, backoff base 1.2, step 60 s, 8 custom
        // exception events, reports collected, no ANRs and no build ids.
        long expiresAt = System.currentTimeMillis() + 3600 * 1000L;
        return new TrackingSettings(expiresAt, new DigitCountError(8, 2), new IdentifierTrackingPreference(true, false, false, 0), 10, 1.2, 60);
    }
}
