// Stand-in for the Firebase components' provider lambdas under one R8 name; kind 1 builds the heartbeat store of a context and persistence key, as app.heartbeat.HeartbeatController passes it.
package app.dispatch;

import android.content.Context;

import app.heartbeat.HeartbeatStore;
import app.inject.Publisher;

public final class LazyValueFactory implements Publisher {
    public final int kind;
    public final Context context;
    public final String key;

    public LazyValueFactory(int kind, Context context, String key) {
        this.kind = kind;
        this.context = context;
        this.key = key;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 1:
                return new HeartbeatStore(context, key);
            default:
                throw new IllegalStateException("no provider of kind " + kind);
        }
    }
}
