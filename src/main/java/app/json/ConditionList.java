// The filters of one condition level, as the condition evaluator logs its result over them.
package app.json;

import java.util.List;

public final class ConditionList {
    public final List items;

    public ConditionList(List items) {
        this.items = items;
    }
}
