// Stand-in for the event transport's EventInternal.
package transport;

public class EventRecord {
}
