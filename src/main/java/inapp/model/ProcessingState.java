package inapp.model;

/**
 * The lifecycle point an in-app has reached for the app's lifecycle listeners: shown or dismissed.
 */
public enum ProcessingState {
    SHOWN,
    DISMISS
}
