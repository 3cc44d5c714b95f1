// Stand-in for WorkManager's Configuration (no members are read by its callers), as app.work.SystemJobInfoConverter and DispatchTask hold it.
package work;

public class WorkConfiguration {
}
