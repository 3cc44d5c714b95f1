// Stand-in for Firebase datatransport's WorkScheduler, as sdk.executor.CoreComponents holds it (no members are called).
package jobs;

public interface JobQueue {
}
