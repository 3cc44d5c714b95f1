/*
 * Holds one shared value, built by LazyInitializer kind 7 on first access.
 */
package messages;

import app.serialization.LazyInitializer;

import kotlin.Lazy;

import kotlin.LazyKt;

public abstract class JsonSerializer {
    public static final Lazy instance = LazyKt.lazy(new LazyInitializer(7));
}
