/*
 * Decodes a stored ConfigResponse with kotlinx.serialization's default Json. It checks that short
 * keys map to fields, that absent keys take their defaults, and that re-encoding omits values left
 * at their defaults yet decodes back to an equal object.
 */
package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kotlinx.serialization.json.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigResponseTest {
    /**
     * Four short keys: a_s to appState, e_b_c to eventBatchCount, b_e to blackListedEvents and
     * pg_b_o to gifBlackListedOEMs.
     */
    private static final String STORED =
            "{\"a_s\":\"blocked\",\"e_b_c\":50,\"b_e\":[\"SPAM\"],\"pg_b_o\":{\"oem\":[\"model\"]}}";

    @Test
    public void storedConfigKeepsItsValuesAndFillsDefaultsForMissingKeys() {
        ConfigResponse config = (ConfigResponse) Json.Default.decodeFromString(ConfigResponse.Companion.serializer(), STORED);

        assertEquals("blocked", config.appState);
        assertEquals(50, config.eventBatchCount);
        assertEquals(Set.of("SPAM"), config.blackListedEvents);
        assertEquals(Map.of("oem", Set.of("model")), config.gifBlackListedOEMs);
        // The fields from here on are absent from STORED, so they show the defaults.
        assertEquals("allowed", config.inAppState);
        assertEquals("blocked", config.gzipState);
        assertEquals(43200, config.backgroundModeDataSyncInterval);
        assertEquals(Collections.emptySet(), config.whitelistedOEMs);
    }

    @Test
    public void encodingWritesOnlyValuesThatDifferFromTheDefaultsAndReadsBackEqual() {
        ConfigResponse config = (ConfigResponse) Json.Default.decodeFromString(ConfigResponse.Companion.serializer(), STORED);

        // Json.Default does not encode default values, so 50 appears because it differs from the
        // default, while a key such as i_s stays out.
        String encoded = Json.Default.encodeToString(ConfigResponse.Companion.serializer(), config);

        assertTrue(encoded, encoded.contains("\"e_b_c\":50"));
        assertFalse(encoded, encoded.contains("\"i_s\""));
        assertEquals(config, Json.Default.decodeFromString(ConfigResponse.Companion.serializer(), encoded));
    }
}
