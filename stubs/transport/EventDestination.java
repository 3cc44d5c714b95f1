// Stand-in for the event transport's TransportContext: the backend an event goes to.
package transport;

public final class EventDestination {
    public final String backendName;

    public EventDestination(String backendName) {
        this.backendName = backendName;
    }
}
