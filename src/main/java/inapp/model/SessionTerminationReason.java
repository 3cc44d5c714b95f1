package inapp.model;

/**
 * Why a test in-app session ended, as its termination event reports it.
 */
public enum SessionTerminationReason {
    SESSION_TIMEOUT,
    NEW_SESSION_STARTED
}
