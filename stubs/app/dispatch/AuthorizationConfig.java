// Stand-in for Firebase components' OptionalProvider: a provider that may be set once, with a handler waiting for it.
package app.dispatch;

import app.inject.Publisher;

public final class AuthorizationConfig {
    /** The provider of a component that is not (yet) available. */
    public static final Publisher EMPTY_PROVIDER = () -> null;

    public Publisher provider;
    public Handler handler;

    public AuthorizationConfig(Handler handler, Publisher provider) {
        this.handler = handler;
        this.provider = provider;
    }

    /** Told once the real provider arrives. */
    public interface Handler {
        void handle(Publisher provider);
    }
}
