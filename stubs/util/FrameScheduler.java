// Stand-in for the animation frame scheduler holding its Choreographer.
package util;

public class FrameScheduler {
    public Object choreographer;
}
