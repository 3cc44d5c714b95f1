/*
 * Supplies the fixed text of four verbose log messages about condition evaluation as a no-argument
 * function, so the text is only produced when a logger calls invoke(); the kind chosen at
 * construction picks the message.
 */
package app.evaluator;

import app.evaluation.EvaluationContext;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EvaluateMessages extends Lambda implements Function0 {
    // Selects which log message invoke() returns.
    public final int kind;

    public EvaluateMessages(EvaluationContext context, int index) {
        super(0);
        this.kind = index;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 each have their own message; any other value, for example 3 or -1,
        // falls through to the no-campaign-filter message.
        switch (kind) {
            case 0:
                return "ConditionEvaluator_ConditionEvaluator evaluate(): success for OR condition";
            case 1:
                return "ConditionEvaluator_ConditionEvaluator evaluate(): Failure for AND condition";
            case 2:
                return "ConditionEvaluator_ConditionEvaluator evaluate(): ";
            default:
                return "ConditionEvaluator_ConditionEvaluator evaluate(): no campaign filter available";
        }
    }
}
