package initializers;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initialisers chosen by kind; kind 1 makes the holder's value, an empty map.
 */
public final class InitializerFunction implements Function0 {
    public final int kind;

    public InitializerFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // A new LinkedHashMap is made on every call, whatever the kind, so holders never share a
        // map and each keeps insertion order.
        return new LinkedHashMap();
    }
}
