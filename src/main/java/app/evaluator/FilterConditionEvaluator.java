/*
 * Looks up the filter's attribute in the tracked attributes, picks an evaluator from the filter's
 * data type and whether the value is an array, and flips the result when negate is set.
 */
package app.evaluator;

import app.condition.ConditionEvaluator;
import app.core.support.ConditionMessageSupplier;
import app.feedback.SdkHelper;
import app.filter.CampaignAttributeFilter;
import app.filter.FilterOperator;
import app.media.MediaHelper;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;

/**
 * Evaluates one attribute filter of a condition against the tracked attributes: picks the evaluator for the value's type and applies negate.
 */
public final class FilterConditionEvaluator {
    public final CampaignAttributeFilter filter;
    public final JsonObject trackedAttributes;

    public FilterConditionEvaluator(CampaignAttributeFilter filter, JsonObject trackedAttributes) {
        this.filter = filter;
        this.trackedAttributes = trackedAttributes;
    }

    public boolean evaluate() {
        JsonElement value = trackedAttributes.get(filter.name);
        SdkLogger.log(new ConditionMessageSupplier(9, this, value == null ? JsonNull.INSTANCE : value));
        BooleanRef isFilterSatisfied = new BooleanRef();
        if (value == null || value instanceof JsonNull) {
            // A missing attribute only fails; negate does not turn it into a match.
            SdkLogger.log(new ConditionMessageSupplier(10, this, isFilterSatisfied));
            return false;
        }
        // EXISTS passes for any present value without consulting an evaluator, so it works
        // whatever the data type.
        isFilterSatisfied.element = filter.operator == FilterOperator.EXISTS || evaluatorFor(value).evaluate(filter, value);
        SdkLogger.log(new ConditionMessageSupplier(10, this, isFilterSatisfied));
        // A satisfied filter with negate set yields false; an unsatisfied one yields true.
        return isFilterSatisfied.element != filter.negate;
    }

    private ConditionEvaluator evaluatorFor(JsonElement value) {
        // Locale.ROOT keeps the lowercasing independent of the device language; a null data type
        // becomes empty and falls through to the last evaluator.
        String dataType = filter.dataType == null ? "" : filter.dataType.toLowerCase(java.util.Locale.ROOT);
        boolean numeric = dataType.equals("double") || dataType.equals("number") || dataType.equals("integer") || dataType.equals("long");
        // Arrays are checked first, so an array of booleans or dates goes to the string array
        // evaluator.
        if (value instanceof JsonArray) {
            return numeric ? new DoubleArrayEvaluator() : new StringArrayEvaluator();
        }
        if (numeric) {
            return new DoubleEvaluator();
        }
        if (dataType.equals("bool") || dataType.equals("boolean")) {
            return app.heartbeat.Logger2.instance;
        }
        if (dataType.equals("datetime") || dataType.equals("date")) {
            return new MediaHelper();
        }
        // Any other or missing type is compared with the evaluator StringArrayEvaluator applies to
        // each element.
        return new SdkHelper();
    }
}
