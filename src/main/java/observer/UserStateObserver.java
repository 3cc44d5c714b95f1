// The rich push module's observer of user-state changes, as its log lines name it.
package observer;

public final class UserStateObserver {
}
