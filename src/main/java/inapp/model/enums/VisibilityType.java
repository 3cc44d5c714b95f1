package inapp.model.enums;

/**
 * Whether a widget is shown or kept hidden (it still takes its space).
 */
public enum VisibilityType {
    VISIBLE,
    HIDDEN
}
