// Stand-in for a library result callback that takes an int result code, as support.tasks.SupportRunnable calls it.
package listeners;

public interface ResultListener {
    void onResult(int result);
}
