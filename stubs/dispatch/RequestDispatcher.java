// Stand-in for Firebase datatransport's BackendRegistry, as sdk.executor.CoreComponents holds it (no members are called).
package dispatch;

public interface RequestDispatcher {
}
