// Stand-in for the spring animation one frame of TaskRunner kind 12 advances.
package animation;

import java.util.ArrayList;

public class Animation {
    private static final AnimationHandler HANDLER = new AnimationHandler();

    public long lastFrameTime;
    public float value;
    public float velocity;
    public float pendingPosition = Float.MAX_VALUE;
    public boolean endRequested;
    public boolean running;
    public Spring spring = new Spring();
    public final ArrayList endListeners = new ArrayList();

    public static AnimationHandler getHandler() {
        return HANDLER;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
