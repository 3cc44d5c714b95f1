package appstate;

/**
 * An app state change the push module observes.
 */
public final class AppState {
    public final Object state;

    public AppState(Object state) {
        this.state = state;
    }

    /**
     * state may be any object; a null state prints as "null".
     */
    @Override
    public String toString() {
        return "AppState(state=" + state + ")";
    }
}
