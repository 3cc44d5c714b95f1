/*
 * Builds, on demand, the log text for an evaluator that could not satisfy a filter: the
 * evaluator's class picks the prefix and kind picks the reason.
 */
package app.condition;

import app.feedback.SdkHelper;
import app.media.MediaHelper;
import kotlin.jvm.functions.Function0;

/**
 * Log texts of the value evaluators when a filter cannot be satisfied: a missing value or date mode, or an unsupported operator.
 */
public final class FilterMessage implements Function0 {
    public final Object evaluator;
    public final int kind;

    public FilterMessage(Object evaluator, int kind) {
        this.evaluator = evaluator;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        String prefix;
        // Date texts are checked first and return at once, so kind 1 means a missing end value
        // only for a MediaHelper evaluator.
        if (evaluator instanceof MediaHelper) {
            prefix = "ConditionEvaluator_DateEvaluator evaluate(): ";
            switch (kind) {
                case 0:
                    return prefix + "date mode is missing";
                case 1:
                    return prefix + "between needs an end value";
                default:
                    return prefix + "operator not supported";
            }
        }
        // Other evaluators are named by their class; for them only kind 0 means a missing filter
        // value and every other kind reads as an unsupported operator, e.g. a Logger2 evaluator
        // with kind 1 gives the BoolEvaluator operator text.
        prefix = evaluator instanceof SdkHelper ? "ConditionEvaluator_StringEvaluator evaluate(): "
                : evaluator instanceof app.heartbeat.Logger2 ? "ConditionEvaluator_BoolEvaluator evaluate(): "
                : "ConditionEvaluator_" + evaluator.getClass().getSimpleName() + " evaluate(): ";
        return kind == 0 ? prefix + "filter value is missing" : prefix + "operator not supported";
    }
}
