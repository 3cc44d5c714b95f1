// Stand-in for Glide's FactoryPools.Resetter under its renamed name, as app.media.MediaHelper (the empty resetter) implements it.
package app.common;

public interface ValueConsumer {
    void accept(Object value);
}
