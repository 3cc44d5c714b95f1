// A task callback that names itself by a tag and can be reset.
package app.task;

public interface TaskHandler {
    String getTag();

    void onReset();
}
