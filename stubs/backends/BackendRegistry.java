// Stand-in for the event transport's BackendRegistry.
package backends;

public interface BackendRegistry {
    Backend getBackend(String name);
}
