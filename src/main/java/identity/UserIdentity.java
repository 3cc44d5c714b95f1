// The user's identities as the state notifier logs them when they change; the identities holder implements it.
package identity;

public interface UserIdentity {
}
