/*
 * Checks a numeric filter against each number of a tracked array through one DoubleEvaluator,
 * stopping at the first element that passes. FilterConditionEvaluator picks it for array values
 * with a numeric data type.
 */
package app.evaluator;

import app.condition.ConditionEvaluator;
import app.core.support.ConditionMessageSupplier;
import app.filter.CampaignAttributeFilter;
import app.filter.FilterOperator;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;

/**
 * Evaluates a numeric attribute filter against a tracked array of numbers: satisfied when any element is.
 */
public final class DoubleArrayEvaluator implements ConditionEvaluator {

    @Override
    public boolean evaluate(CampaignAttributeFilter campaignAttributeFilter, JsonElement value) {
        SdkLogger.log(new ConditionMessageSupplier(13, this, value));
        // EXISTS passes for any array, even an empty one, without looking at its elements.
        if (campaignAttributeFilter.operator == FilterOperator.EXISTS) {
            return true;
        }
        DoubleEvaluator elementEvaluator = new DoubleEvaluator();
        for (JsonElement element : (JsonArray) value) {
            if (elementEvaluator.evaluate(campaignAttributeFilter, element)) {
                return true;
            }
        }
        return false;
    }
}
