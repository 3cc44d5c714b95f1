// Stand-in for Firebase Crashlytics' CrashlyticsWorkers: the common worker the crash code queues its tasks on.
package crash;

public class CrashWorkers {
    public final CrashWorker common = new CrashWorker();
}
