// Stand-in for AndroidX sqlite's SupportSQLiteStatement (execute counts its runs), as DispatchTask calls it.
package db;

public class DbStatement {
    public int executions;

    public void execute() {
        executions++;
    }
}
