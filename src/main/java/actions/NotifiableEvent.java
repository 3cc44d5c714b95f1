package actions;

/**
 * An event that an action or state notifier hands to its observers, as its log lines name it.
 */
public interface NotifiableEvent {
}
