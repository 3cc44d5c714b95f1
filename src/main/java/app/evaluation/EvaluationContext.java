package app.evaluation;

import app.core.support.ConditionMessageSupplier;
import app.evaluator.EvaluateMessages;
import app.evaluator.FilterConditionEvaluator;
import app.evaluator.FilterMessages;
import app.evaluator.LogLevel;
import app.evaluator.SdkLogger;
import app.filter.CampaignAttributeFilter;
import app.json.ConditionList;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Evaluates a campaign's filter condition (filters joined by "and" or "or", nestable) against the tracked event's attributes.
 *
 * Condition JSON: {@code {filter_operator: "and"|"or", filters: [filter or nested condition]}}; see
 * CampaignAttributeFilter for one filter. An empty condition is met by every event; a malformed one
 * (at any level, filters that is not an array, or an item that is not an object) by none.
 */
public final class EvaluationContext {
    public final JSONObject condition;
    public final JSONObject trackedAttributes;

    public EvaluationContext(JSONObject condition, JSONObject trackedAttributes) {
        // A null condition becomes empty, so every event meets it.
        this.condition = condition == null ? new JSONObject() : condition;
        // Null attributes become empty, so every filter then finds its attribute missing and
        // fails.
        this.trackedAttributes = trackedAttributes == null ? new JSONObject() : trackedAttributes;
    }

    public boolean evaluate() {
        try {
            // The attributes are parsed once and shared by all filters. Any exception from here on
            // lands in the catch, and the condition is not met.
            JsonObject attributes = JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(trackedAttributes.toString()));
            SdkLogger.log(new ConditionMessageSupplier(7, Json.Default.parseToJsonElement(condition.toString()), attributes));
            // A missing or empty filters array is met at once. A filters value that is not an
            // array throws here instead.
            if (!condition.has("filters") || condition.getJSONArray("filters").length() == 0) {
                SdkLogger.log(new EvaluateMessages(this, 3));
                return true;
            }
            // This runs before evaluation, so a malformed item anywhere fails the whole condition,
            // even one that an early break would skip.
            requireWellFormed(condition);
            return evaluateFilters(condition, attributes);
        } catch (Throwable throwable) {
            SdkLogger.log(LogLevel.ERROR, throwable, new EvaluateMessages(this, 2));
            return false;
        }
    }

    /** Throws when a level's filters is not an array or holds an item that is not an object. */
    private static void requireWellFormed(JSONObject level) throws JSONException {
        JSONArray filters = level.getJSONArray("filters");
        for (int i = 0; i < filters.length(); i++) {
            JSONObject item = filters.getJSONObject(i);
            if (item.has("filters")) {
                requireWellFormed(item);
            }
        }
    }

    private boolean evaluateFilters(JSONObject level, JsonObject attributes) {
        // A missing operator means "and". Any value other than "or", compared with case ignored,
        // is also treated as "and".
        boolean isOr = "or".equalsIgnoreCase(level.optString("filter_operator", "and"));
        JSONArray filters = level.optJSONArray("filters");
        List<Object> items = new ArrayList<Object>();
        BooleanRef result = new BooleanRef();
        // This is the result when no filter decides the level: true for "and" (all were met),
        // false for "or" (none was).
        result.element = !isOr;
        for (int i = 0; filters != null && i < filters.length(); i++) {
            JSONObject item = filters.optJSONObject(i);
            items.add(item);
            boolean satisfied;
            if (item.has("filters")) {
                satisfied = evaluateFilters(item, attributes);
            } else {
                // A filter that cannot be parsed counts as not satisfied.
                CampaignAttributeFilter filter = CampaignAttributeFilter.fromJson(item);
                satisfied = filter != null && new FilterConditionEvaluator(filter, attributes).evaluate();
                SdkLogger.log(new FilterMessages(this, satisfied ? 0 : 1));
            }
            // The first satisfied filter decides an "or", and the first failed filter decides an
            // "and". Later filters are not evaluated or logged.
            if (isOr && satisfied) {
                SdkLogger.log(new EvaluateMessages(this, 0));
                result.element = true;
                break;
            }
            if (!isOr && !satisfied) {
                SdkLogger.log(new EvaluateMessages(this, 1));
                result.element = false;
                break;
            }
        }
        SdkLogger.log(new ConditionMessageSupplier(8, new ConditionList(items), result));
        // An empty level counts as met, the same as an empty top-level condition.
        return items.isEmpty() || result.element;
    }

    /** Whether the attributes meet the condition; the entry that push and trigger matching call. */
    public static boolean matches(JSONObject condition, JSONObject trackedAttributes) {
        return new EvaluationContext(condition, trackedAttributes).evaluate();
    }
}
