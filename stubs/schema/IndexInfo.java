// Stand-in for Room's TableInfo.Index (name, unique flag, columns and their orders), as tasks.CoroutineTaskUtils builds it.
package schema;

import java.util.List;

public final class IndexInfo {
    public final String name;
    public final boolean unique;
    public final List<String> columns;
    public final List<String> orders;

    public IndexInfo(String name, boolean unique, List<String> columns, List<String> orders) {
        this.name = name;
        this.unique = unique;
        this.columns = columns;
        this.orders = orders;
    }
}
