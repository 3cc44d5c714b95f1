// Stand-in for Branch's ad-parameters fetch owner: its request queue, told when the ad-id fetch is over.
package ads;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class AdsParamsHolder {
    /** The request queue: the wait locks released so far and the steps it was told of. */
    public static class Tracker {
        public final Set<FetchLock> released = EnumSet.noneOf(FetchLock.class);
        public final List<String> steps = new ArrayList<>();

        public void acquire(FetchLock lock) {
            released.add(lock);
        }

        public void trace(String step) {
            steps.add(step);
        }
    }

    public final Tracker tracker = new Tracker();
}
