// Stand-in for a small executor (R8-renamed n.a_2): runs each task on a new thread; the int is the kind the caller gives.
package n;

import java.util.concurrent.Executor;

public final class a_2 implements Executor {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        new Thread(command).start();
    }
}
