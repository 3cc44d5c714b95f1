// Stand-in for the push client's Thrift TBaseHelper nested comparator: lists and maps through MessageBase's comparisons, anything else through Comparable.
package comparison;

import app.feedback.MessageBase;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class ValueComparator implements Comparator<Object> {
    public final int kind;

    public ValueComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (a instanceof List && b instanceof List) {
            return MessageBase.compareLists((List<?>) a, (List<?>) b);
        }
        if (a instanceof Map && b instanceof Map) {
            return MessageBase.compareMaps((Map<?, ?>) a, (Map<?, ?>) b);
        }
        // A set or a null value reaches this cast and throws here; Thrift's comparator orders
        // them.
        return ((Comparable) a).compareTo(b);
    }
}
