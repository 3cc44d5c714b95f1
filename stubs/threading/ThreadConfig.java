// Stand-in for Firebase datatransport's EventStore, as sdk.executor.CoreComponents holds it (no members are called).
package threading;

public interface ThreadConfig {
}
