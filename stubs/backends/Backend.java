// Stand-in for the event transport's TransportBackend.
package backends;

public interface Backend {
}
