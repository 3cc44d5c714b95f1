package core2;

import base.LazyRef;

import helpers.InAppUtils;

import android.os.Handler;

import providers.ComponentFactory;

import java.util.concurrent.ExecutorService;

/**
 * Both values are built on first access and then shared for the rest of the process.
 */
public abstract class ExecutorProvider {
    public static final LazyRef executor = InAppUtils.lazyOf(new ComponentFactory(11));
    public static final LazyRef mainHandler = InAppUtils.lazyOf(new ComponentFactory(12));

    public static ExecutorService getExecutor() {
        return (ExecutorService) executor.getValue();
    }

    public static Handler getMainHandler() {
        return (Handler) mainHandler.getValue();
    }
}
