package identity;

/**
 * The user's identities as the state notifier logs them when they change; the identities holder implements it.
 */
public interface UserIdentity {
}
