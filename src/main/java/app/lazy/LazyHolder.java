package app.lazy;

import initializers.InitializerFunction;

import lazy.Lazy;

import utils.InAppUtils;

/**
 * Static holder whose value comes from InAppUtils.createLazy with an InitializerFunction built
 * from 1.
 */
public abstract class LazyHolder {

    public static final Lazy lazyInstance = InAppUtils.createLazy(new InitializerFunction(1));
}
