package inapp.model.components;

/**
 * A text that describes a control for accessibility.
 */
public final class LabeledAction {

    public final String label;

    public LabeledAction(String label) {
        this.label = label;
    }


    @Override
    public String toString() {
        return "LabeledAction(label=" + label + ")";
    }
}
