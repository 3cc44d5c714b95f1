/*
 * Holds one shared value that InitializerFunction(1) creates on first access.
 */
package app.lazy;

import initializers.InitializerFunction;

import kotlin.Lazy;

import kotlin.LazyKt;

public abstract class LazyHolder {

    public static final Lazy lazyInstance = LazyKt.lazy(new InitializerFunction(1));
}
