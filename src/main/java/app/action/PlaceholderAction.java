package app.action;

/**
 * Base for subclasses that are constructed without an action type or payload.
 */
public abstract class PlaceholderAction extends Action {
    protected PlaceholderAction() {
        super(null, null);
    }
}
