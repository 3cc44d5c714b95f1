// Stand-in for the initial state of the bundled library's StateFlow (ValueHolder type 10); any other state replaces it.
package state;

public class InitialState extends State {
    public InitialState() {
        super(0);
    }
}
