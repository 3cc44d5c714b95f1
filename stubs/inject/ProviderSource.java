// Stand-in for the dependency-injection provider a factory reads its input from.
package inject;

public interface ProviderSource extends Provider {
}
