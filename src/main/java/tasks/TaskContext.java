// What a core.BaseTask runs against: the context of the work it is handed.
package tasks;

public interface TaskContext {
}
