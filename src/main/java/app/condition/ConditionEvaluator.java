package app.condition;

import app.filter.CampaignAttributeFilter;

import kotlinx.serialization.json.JsonElement;

/**
 * One attribute filter checked against one tracked value; each value type (string, bool, date, double and their arrays) has an implementation.
 */
public interface ConditionEvaluator {
    /**
     * Returns whether the tracked value meets the filter. The value is the event's attribute as
     * JSON.
     */
    boolean evaluate(CampaignAttributeFilter campaignAttributeFilter, JsonElement value);
}
