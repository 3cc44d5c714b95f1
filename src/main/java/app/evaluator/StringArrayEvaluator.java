/*
 * Checks a string filter against each element of a tracked array with one SdkHelper, returning at
 * the first element that passes. FilterConditionEvaluator picks it for arrays whose data type is
 * not numeric.
 */
package app.evaluator;

import app.condition.ConditionEvaluator;
import app.core.support.ConditionMessageSupplier;
import app.feedback.SdkHelper;
import app.filter.CampaignAttributeFilter;
import app.filter.FilterOperator;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;

/**
 * Evaluates a string attribute filter against a tracked array of strings: satisfied when any element is.
 */
public final class StringArrayEvaluator implements ConditionEvaluator {

    @Override
    public boolean evaluate(CampaignAttributeFilter campaignAttributeFilter, JsonElement value) {
        SdkLogger.log(new ConditionMessageSupplier(15, this, value));
        // EXISTS passes even for an empty array.
        if (campaignAttributeFilter.operator == FilterOperator.EXISTS) {
            return true;
        }
        SdkHelper elementEvaluator = new SdkHelper();
        for (JsonElement element : (JsonArray) value) {
            if (elementEvaluator.evaluate(campaignAttributeFilter, element)) {
                return true;
            }
        }
        // Reached when no element passes, including when the array is empty.
        return false;
    }
}
