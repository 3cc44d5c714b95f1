// Tracks user attributes, among them the unique id.
package attributes;

public final class UserAttributeHandler {
}
