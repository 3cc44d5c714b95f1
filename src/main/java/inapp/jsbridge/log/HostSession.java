// The HTML in-app's JavaScript bridge as its log texts see it (the owner each bridge log line names).
package inapp.jsbridge.log;

public interface HostSession {
}
