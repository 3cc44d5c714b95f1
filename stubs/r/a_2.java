// Stand-in for androidx.collection's ArraySet iterator (R8-renamed r.a_2): iterates over the given set.
package r;

import java.util.Iterator;

public class a_2 implements Iterator<Object> {
    private final Iterator<Object> iterator;

    public a_2(f_2 set) {
        this.iterator = set.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
