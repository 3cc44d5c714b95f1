// Stand-in for a dependency-injection factory (Dagger's Factory, a Provider): get() returns the provided value.
package inject;

public interface ProviderFactory extends Provider {
}
