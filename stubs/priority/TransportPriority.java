// Stand-in for Firebase datatransport's Priority.
package priority;

public enum TransportPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
