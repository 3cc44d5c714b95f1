// Stand-in for a spring's value and velocity after a time step.
package physics;

public class MassState {
    public float value;
    public float velocity;
}
