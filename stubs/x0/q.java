// Stand-in for Room's RoomSQLiteQuery: acquire (a), bind string (d) and long (k), release.
package x0;

public class q {
    public final String sql;
    public final Object[] args;

    private q(int argCount, String sql) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static q a(int argCount, String sql) {
        return new q(argCount, sql);
    }

    public void d(int index, String value) {
        args[index - 1] = value;
    }

    public void k(int index, long value) {
        args[index - 1] = value;
    }

    /**
     * Unlike Room, nothing is pooled here.
     */
    public void release() {
    }
}
