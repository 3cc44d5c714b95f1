package ui;

import java.util.ArrayDeque;

/**
 * Runs the actions queued for the main thread; TaskRunner kind 15 drains it.
 */
public final class Dispatcher {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public static void dispatch(Dispatcher dispatcher) {
        while (true) {
            Runnable next;
            // Only the poll is locked, so actions queued while draining run in this same drain.
            synchronized (dispatcher.queue) {
                next = dispatcher.queue.poll();
            }
            if (next == null) {
                return;
            }
            next.run();
        }
    }
}
