// Stand-in for a Dagger/javax.inject-style Provider: a value handed out on demand.
package inject;

public interface Provider {
    Object get();
}
