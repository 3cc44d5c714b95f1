// The lifecycle point an in-app has reached for the app's lifecycle listeners: shown or dismissed.
package inapp.model;

public enum ProcessingState {
    SHOWN,
    DISMISS
}
