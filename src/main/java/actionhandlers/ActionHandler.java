// Receives the action events a dismissible view sends; TaskRunner's default kind sends it a dismiss.
package actionhandlers;

import actions.ActionEvent;

public interface ActionHandler {
    void handle(ActionEvent event);
}
