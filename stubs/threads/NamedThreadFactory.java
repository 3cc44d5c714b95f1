// Stand-in for Play services' NamedThreadFactory: threads named by a fixed prefix, as app.push.notify.LogMessageSupplier's pool uses it.
package threads;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    private final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name);
    }
}
