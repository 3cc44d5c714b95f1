package app.json;

import java.util.List;

/**
 * The filters of one condition level, as the condition evaluator logs its result over them.
 */
public final class ConditionList {
    /**
     * The list is kept as given, not copied, so later changes by the caller show through.
     */
    public final List items;

    public ConditionList(List items) {
        this.items = items;
    }
}
