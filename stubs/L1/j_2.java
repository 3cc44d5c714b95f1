// Stand-in for the transport runtime's scheduler built by the copied Dagger factory (kind 2).
package L1;

import java.util.concurrent.Executor;

public class j_2 {
    public final Executor executor;
    public final M1.d_2 backendRegistry;
    public final d_2 workScheduler;
    public final N1.c_2 eventStore;

    public j_2(Executor executor, M1.d_2 backendRegistry, d_2 workScheduler, N1.c_2 eventStore) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
    }
}
