// Stand-in for androidx.collection's ArraySet (R8-renamed r.f_2): the set of weak references to the live app-compat delegates.
package r;

import java.util.LinkedHashSet;

public class f_2 extends LinkedHashSet<Object> {
}
