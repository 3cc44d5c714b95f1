/*
 * Supplies one of two fixed log messages about filter evaluation as a lazily called function: kind
 * 0 gives the success text and any other kind gives the failed text.
 */
package app.evaluator;

import app.evaluation.EvaluationContext;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FilterMessages extends Lambda implements Function0 {
    public final EvaluationContext context;

    // Selects which log message invoke() returns.
    public final int kind;

    public FilterMessages(EvaluationContext context, int p) {
        super(0);
        this.kind = p;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            {
                // A null context throws NullPointerException here instead of returning text; the
                // same holds in the default branch.
                context.getClass();
                return "ConditionEvaluator_ConditionEvaluator evaluateFilters(): success";
            }
            default:
            {
                context.getClass();
                return "ConditionEvaluator_ConditionEvaluator evaluateFilters(): failed, no matching attribute";
            }
        }
    }
}
