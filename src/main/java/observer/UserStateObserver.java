package observer;

/**
 * The rich push module's observer of user-state changes, as its log lines name it.
 */
public final class UserStateObserver {
}
