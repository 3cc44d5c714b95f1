// Stand-in for Firebase Crashlytics' log task: writes one line to the core's log on its worker.
package crash;

public class LogTask implements Runnable {
    public final CrashCore core;
    public final long elapsedMillis;
    public final String message;
    public final int kind;

    public LogTask(CrashCore core, long elapsedMillis, String message, int kind) {
        this.core = core;
        this.elapsedMillis = elapsedMillis;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        core.writeToLog(elapsedMillis, message);
    }
}
