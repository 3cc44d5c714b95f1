/*
 * Value key over a label, a name and an item list: two keys are equal when all three fields are
 * equal, with null matching null, and the hash uses the same three fields, so equal keys hash
 * alike.
 */
package support.tasks;

import java.util.List;
import java.util.Objects;

public final class ListKey {
    public String label;
    public String name;
    /**
     * Compared with List.equals, so both element order and element equality count.
     */
    public List items;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListKey)) {
            return false;
        }
        ListKey listKey = (ListKey) obj;
        return Objects.equals(this.name, listKey.name) && Objects.equals(this.label, listKey.label) && Objects.equals(this.items, listKey.items);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{this.name, this.label, this.items});
    }
}
