/*
 * Compares a tracked number with the filter's value by the operator's ordinal: equal, greater,
 * less, an inclusive range, or membership in a list. Both sides are parsed from their JSON text to
 * double.
 */
package app.evaluator;

import app.condition.ConditionEvaluator;
import app.condition.FilterMessage;
import app.core.support.ConditionMessageSupplier;
import app.filter.CampaignAttributeFilter;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;

/**
 * Evaluates a numeric attribute filter against a tracked number.
 */
public final class DoubleEvaluator implements ConditionEvaluator {

    @Override
    public boolean evaluate(CampaignAttributeFilter campaignAttributeFilter, JsonElement value) {
        SdkLogger.log(new ConditionMessageSupplier(14, this, value));
        JsonElement filterValue = campaignAttributeFilter.value;
        // Without a filter value only EXISTS passes; every comparison below needs one.
        if (filterValue == null) {
            SdkLogger.log(new FilterMessage(this, 0));
            return campaignAttributeFilter.operator == app.filter.FilterOperator.EXISTS;
        }
        double tracked = number(value);
        switch (campaignAttributeFilter.operator.ordinal()) {
            case 0:
                return tracked == number(filterValue);
            case 1:
                return tracked > number(filterValue);
            case 2:
                return tracked < number(filterValue);
            case 3:
                if (campaignAttributeFilter.endValue == null) {
                    SdkLogger.log(new FilterMessage(this, 0));
                    return false;
                }
                // Both ends count: a tracked 5 with value 3 and end value 5 passes, since 5 >= 3
                // and 5 <= 5.
                return tracked >= number(filterValue) && tracked <= number(campaignAttributeFilter.endValue);
            case 4:
                for (JsonElement element : (JsonArray) filterValue) {
                    if (tracked == number(element)) {
                        return true;
                    }
                }
                return false;
            case 5:
                return true;
            default:
                SdkLogger.log(new FilterMessage(this, 1));
                return false;
        }
    }

    /**
     * getJsonPrimitive fails on arrays and objects, and parseDouble on text that is not a number;
     * the exception leaves evaluate, and EvaluationContext.evaluate then reports the whole
     * condition as unmet.
     */
    static double number(JsonElement element) {
        return Double.parseDouble(JsonElementKt.getJsonPrimitive(element).getContent());
    }
}
