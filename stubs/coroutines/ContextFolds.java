// Stand-in for the Kotlin stdlib's CoroutineContext.plus fold step (an element replaces one of its key; the interceptor stays outermost), as coroutines.CombinedContext folds with it.
package coroutines;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextFolds {
    public static final Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> PLUS = (acc, element) -> {
        CoroutineContext removed = acc.minusKey(element.getKey());
        if (removed == EmptyCoroutineContext.INSTANCE) {
            return element;
        }
        CoroutineContext.Element interceptor = removed.get(ContinuationInterceptor.Key);
        if (interceptor == null) {
            return new CombinedContext(element, removed);
        }
        CoroutineContext left = removed.minusKey(ContinuationInterceptor.Key);
        if (left == EmptyCoroutineContext.INSTANCE) {
            return new CombinedContext(interceptor, element);
        }
        return new CombinedContext(interceptor, new CombinedContext(element, left));
    };

    private ContextFolds() {
    }
}
