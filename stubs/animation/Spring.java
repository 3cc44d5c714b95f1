// Stand-in for the spring force: its target, thresholds and one time step.
package animation;

import physics.MassState;

public class Spring {
    public double finalPosition;
    public float velocityThreshold = 1.0f;
    public float valueThreshold = 0.1f;

    /**
     * Jumps straight to the final position at rest; a real spring moves only part way each step.
     */
    public MassState update(double value, double velocity, long deltaT) {
        MassState state = new MassState();
        state.value = (float) finalPosition;
        state.velocity = 0.0f;
        return state;
    }
}
