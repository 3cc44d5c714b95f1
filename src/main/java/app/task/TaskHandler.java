package app.task;

/**
 * A task callback that names itself by a tag and can be reset.
 */
public interface TaskHandler {
    /**
     * Name that identifies this task among other tasks.
     */
    String getTag();

    void onReset();
}
