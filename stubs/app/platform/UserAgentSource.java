// Stand-in for Firebase's UserAgentPublisher: the user-agent text a heartbeat is stored under.
package app.platform;

public interface UserAgentSource {
    String getUserAgent();
}
