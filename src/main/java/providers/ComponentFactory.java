package providers;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.Executors;

// Factory of the process-wide executors that ExecutorProvider builds lazily, chosen by kind.
public final class ComponentFactory implements Function0 {
    public final int kind;

    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Every invoke builds a new object; there is one shared instance only if the caller
        // invokes once and keeps the result.
        switch (this.kind) {
            case 11:
                // The shared pool: threads are made on demand and reused while idle.
                return Executors.newCachedThreadPool();
            default:
                // The handler of the main thread, for work that must run there.
                return new Handler(Looper.getMainLooper());
        }
    }
}
