// A text that describes a control for accessibility.
package inapp.model.components;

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
