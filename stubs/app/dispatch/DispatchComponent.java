// Stand-in for Firebase components' Lazy: asks its provider once, on the first get, and keeps the value.
package app.dispatch;

import app.inject.Publisher;

public final class DispatchComponent implements Publisher {
    private Publisher provider;
    private volatile Object value;

    public DispatchComponent(Publisher provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // A provider that gives null makes the next get throw, because provider has been cleared;
        // Firebase's Lazy keeps null as the value.
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = provider.get();
                    provider = null;
                }
            }
        }
        return value;
    }
}
