package tasks;

/**
 * What a core.BaseTask runs against: the context of the work it is handed.
 */
public interface TaskContext {
}
