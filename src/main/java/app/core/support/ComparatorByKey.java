/*
 * Orders objects one of two ways, chosen by type: IndexedParser values by position with the
 * largest first, or Pair values by their String first elements in ascending order.
 */
package app.core.support;

import kotlin.comparisons.ComparisonsKt;

import kotlin.Pair;

import java.util.Comparator;

public final class ComparatorByKey implements Comparator {
    // 0 = by position descending, otherwise by pair key
    public final int type;

    public ComparatorByKey(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // The arguments are swapped, so positions 3 and 7 sort as 7 before 3.
                return ComparisonsKt.compareValues(((IndexedParser) obj2).position, ((IndexedParser) obj).position);
            default:
                // compareValues puts null first, so a null key sorts before "a".
                return ComparisonsKt.compareValues((String) ((Pair) obj).getFirst(), (String) ((Pair) obj2).getFirst());
        }
    }
}
