/*
 * Checks ValueHolder.parseSettings on settings JSON. Present values are read into TrackingSettings
 * fields and missing keys get defaults. The expiry timestamp comes from expires_at, or from
 * cache_duration seconds added to the current time. Version 2 settings are read differently from
 * version 3, and a version 3 object without features throws JSONException.
 */
package app.versions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.tracking.TrackingSettings;

import com.xiaomi.push.service.o0_2;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashSettingsCopyTest {
    /**
     * Built with an empty anonymous o0_2 and 0, one per test object.
     */
    private final ValueHolder settings = new ValueHolder(new o0_2() { }, 0);

    @Test
    public void versionThreeSettingsAreReadWithDefaultsForMissingKeys() throws Exception {
        TrackingSettings read = settings.parseSettings(new JSONObject("{\"settings_version\":3,\"expires_at\":1234,"
                + "\"on_demand_upload_rate_per_minute\":2.5,\"on_demand_backoff_step_duration_seconds\":30,"
                + "\"session\":{\"max_custom_exception_events\":4},\"features\":{\"collect_anrs\":true}}"));
        // The upload rate maps to ratio, the backoff step to count and the session limit to
        // config.digitCount; weight is absent from the input and defaults to 1.2.
        assertEquals(1234L, read.timestamp);
        assertEquals(2.5, read.ratio, 0);
        assertEquals(1.2, read.weight, 0);
        assertEquals(30, read.count);
        assertEquals(4, read.config.digitCount);
        assertTrue(read.preference.isAndroidIdTrackingEnabled);
        assertTrue(read.preference.isAdIdTrackingEnabled);
        assertFalse(read.preference.limitedTracking);

        long before = System.currentTimeMillis();
        TrackingSettings cached = settings.parseSettings(new JSONObject("{\"settings_version\":3,\"cache_duration\":10,\"features\":{}}"));
        // A cache_duration of 10 must land the timestamp 10_000 ms after a moment between before
        // and the check, so the value is read as seconds; digitCount defaults to 8 without a
        // session object.
        assertTrue(cached.timestamp >= before + 10_000 && cached.timestamp <= System.currentTimeMillis() + 10_000);
        assertEquals(8, cached.config.digitCount);

        TrackingSettings unknown = settings.parseSettings(new JSONObject("{\"settings_version\":2,\"cache_duration\":10,\"features\":{\"collect_reports\":false}}"));
        // With settings_version 2, ratio is expected to equal 10, the same number as
        // cache_duration.
        assertEquals(10, unknown.ratio, 0);
        assertTrue(unknown.preference.isAndroidIdTrackingEnabled);
        try {
            // A version 3 object with no features is expected to throw JSONException instead of
            // returning defaults.
            settings.parseSettings(new JSONObject("{\"settings_version\":3}"));
            fail();
        } catch (JSONException expected) {
        }
    }
}
