package attributes;

/**
 * Tracks user attributes, among them the unique id.
 */
public final class UserAttributeHandler {
}
