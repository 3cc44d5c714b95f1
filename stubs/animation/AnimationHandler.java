// Stand-in for the animation handler: the running animations, their delayed start times and the frame scheduling.
package animation;

import app.feedback.BaseDao;

import java.util.ArrayList;

import maps.IndexedMap;

import util.FrameScheduler;
import util.ListenerHolder;

public class AnimationHandler {
    public BaseDao frameCallback;
    public final IndexedMap delayedStartTimes = new IndexedMap();
    public final ArrayList animations = new ArrayList();
    public boolean listDirty;
    public float durationScale = 1.0f;
    public final ListenerHolder durationScaleHolder = new ListenerHolder();
    public FrameScheduler scheduler = new FrameScheduler();
    public Object frameTarget;
}
