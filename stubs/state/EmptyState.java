// Stand-in for the empty state of the bundled library's StateFlow (ValueHolder type 10); any other state replaces it.
package state;

public final class EmptyState extends State {
    public static final EmptyState INSTANCE = new EmptyState();

    private EmptyState() {
        super(0);
    }
}
