// Stand-in for an R8-merged executor wrapper (F1.o_2): runs each task on the wrapped executor.
package F1;

import java.util.concurrent.Executor;

public class o_2 implements Executor {
    public final Executor delegate;
    public final int kind;

    public o_2(Executor delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable runnable) {
        delegate.execute(runnable);
    }
}
