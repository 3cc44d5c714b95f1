package inapp.model.enums;

/**
 * The kinds of widget a native in-app is built from; the builders switch on the ordinal.
 */
public enum WidgetType {
    /**
     * Builders switch on the ordinal, so reordering or inserting constants changes which builder
     * runs.
     */
    BUTTON,
    TEXT,
    IMAGE,
    RATING,
    CLOSE_BUTTON,
    VIDEO,
    CUSTOM_RATING,
    FEEDBACK_TEXT
}
