// Stand-in for a ranked state of the bundled library's StateFlow (ValueHolder type 10); only a higher priority replaces it.
package state;

public class RankedState extends State {
    public RankedState(int priority) {
        super(priority);
    }
}
