// Stand-in for Firebase components' Lazy provider: gives the value (here the app) once it is known.
package inject;

public interface LazyProvider {
    Object get();
}
