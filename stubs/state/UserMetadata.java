// Stand-in for the crash reporter's user metadata: its session id and metadata store.
package state;

public class UserMetadata {
    public Object sessionId;
    public Object store;
}
