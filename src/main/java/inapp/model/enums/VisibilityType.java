// Whether a widget is shown or kept hidden (it still takes its space).
package inapp.model.enums;

public enum VisibilityType {
    VISIBLE,
    HIDDEN
}
