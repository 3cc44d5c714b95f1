package actionhandlers;

import actions.ActionEvent;

/**
 * Receives the action events a dismissible view sends; TaskRunner's default kind sends it a dismiss.
 */
public interface ActionHandler {
    /**
     * Called with each event sent. DISMISS is the only ActionType there is.
     */
    void handle(ActionEvent event);
}
