package inapp.jsbridge.log;

/**
 * The HTML in-app's JavaScript bridge as its log texts see it (the owner each bridge log line names).
 */
public interface HostSession {
}
