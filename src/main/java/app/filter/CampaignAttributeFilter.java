package app.filter;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

import org.json.JSONObject;

/**
 * One attribute filter of a campaign condition: the attribute's name and type, the operator, its value(s) and flags.
 *
 * JSON form: {@code {name, data_type, operator, value, value1, date_mode, case_sensitive, negate}}.
 * {@code value1} is the end of a between range.
 */
public final class CampaignAttributeFilter {
    public final String name;
    /** string, bool, double or datetime; the tracked value decides whether the array form applies. */
    public final String dataType;
    public final FilterOperator operator;
    /** Null when the filter has no value, as for exists. */
    public final JsonElement value;
    /**
     * Null unless the JSON has value1.
     */
    public final JsonElement endValue;
    public final DateMode dateMode;
    public final boolean caseSensitive;
    public final boolean negate;

    public CampaignAttributeFilter(String name, String dataType, FilterOperator operator, JsonElement value, JsonElement endValue,
                                   DateMode dateMode, boolean caseSensitive, boolean negate) {
        this.name = name;
        this.dataType = dataType;
        this.operator = operator;
        this.value = value;
        this.endValue = endValue;
        this.dateMode = dateMode;
        this.caseSensitive = caseSensitive;
        this.negate = negate;
    }

    /** Reads a filter; an unknown operator gives null, which the callers treat as not satisfied. */
    public static CampaignAttributeFilter fromJson(JSONObject json) {
        // fromKey matches the JSON key or the constant name, case ignored. optString gives "" for
        // a missing operator, which matches nothing, so a missing operator also returns null.
        FilterOperator operator = FilterOperator.fromKey(json.optString("operator"));
        if (operator == null) {
            return null;
        }
        // data_type defaults to "string". An absent date_mode gives ABSOLUTE, but a date_mode that
        // DateMode.fromKey does not know gives a null mode.
        return new CampaignAttributeFilter(json.optString("name"), json.optString("data_type", "string"), operator,
                toElement(json.opt("value")), toElement(json.opt("value1")),
                json.has("date_mode") ? DateMode.fromKey(json.optString("date_mode")) : DateMode.ABSOLUTE,
                json.optBoolean("case_sensitive", false), json.optBoolean("negate", false));
    }

    /** An org.json value as a JSON tree; null stays null. */
    public static JsonElement toElement(Object value) {
        // JSONObject.NULL is org.json's explicit JSON null. Treating it like a missing key makes
        // value null either way.
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        // Strings are quoted first so they parse as a JSON string: abc becomes "abc" instead of
        // failing as a bare token. Other values are reparsed from their JSON text.
        return Json.Default.parseToJsonElement(value instanceof String ? JSONObject.quote((String) value) : value.toString());
    }

    @Override
    public String toString() {
        return "CampaignAttributeFilter(name=" + name + ", dataType=" + dataType + ", operator=" + operator + ", value=" + value
                + ", endValue=" + endValue + ", dateMode=" + dateMode + ", caseSensitive=" + caseSensitive + ", negate=" + negate + ')';
    }
}
