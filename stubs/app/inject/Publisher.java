// Stand-in for Firebase components' Provider: a value handed out on demand.
package app.inject;

public interface Publisher {
    Object get();
}
