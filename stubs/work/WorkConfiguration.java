// Stand-in for WorkManager's Configuration (no members are read by its callers), as app.work.SystemJobInfoConverter, DispatchTask and BackgroundTask kind 2 hold it.
package work;

public class WorkConfiguration {
}
