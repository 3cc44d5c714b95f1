package actions;

/**
 * An app-state change handed to an instance's action handlers (actions.ActionHandlerHolder): the new state, a lifecycle.ForegroundState.
 */
public final class InAppAction {
    /**
     * Typed Object, so any state is accepted. Nothing here checks that it is a ForegroundState.
     */
    public final Object state;

    public InAppAction(Object state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "InAppAction(state=" + state + ")";
    }
}
