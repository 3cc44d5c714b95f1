// Stand-in for Firebase datatransport's TransportContext: a backend name and the priority its events are sent at.
package runtime;

import priority.TransportPriority;

public final class TransportContextInfo {
    public final String backendName;
    public final TransportPriority priority;

    public TransportContextInfo(String backendName, TransportPriority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public TransportContextInfo withPriority(TransportPriority priority) {
        return new TransportContextInfo(backendName, priority);
    }
}
