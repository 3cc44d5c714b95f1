// Stand-in for the R8-merged job completion handlers of AndroidX DataStore; kind 2 is the simple actor's: it tells the
// actor's listener and closes the actor's message channel (app.inapp4.LocalRepositoryImpl's field sdkInstance) with the cause.
package handlers;

import app.inapp4.LocalRepositoryImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.SendChannel;

public final class JobCompletionListener implements Function1<Throwable, Unit> {
    public final int kind;
    public final Function1<Throwable, Unit> onComplete;
    public final Object owner;

    public JobCompletionListener(int kind, Function1<Throwable, Unit> onComplete, Object owner) {
        this.kind = kind;
        this.onComplete = onComplete;
        this.owner = owner;
    }

    @Override
    public Unit invoke(Throwable cause) {
        onComplete.invoke(cause);
        if (kind == 2 && owner instanceof LocalRepositoryImpl) {
            Object channel = ((LocalRepositoryImpl) owner).sdkInstance;
            if (channel instanceof SendChannel) {
                ((SendChannel<?>) channel).close(cause);
            }
        }
        return Unit.INSTANCE;
    }
}
