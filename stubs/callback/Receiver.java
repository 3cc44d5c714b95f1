// Stand-in for the Continuation type R8 named callback.Receiver in Kotlin's createCoroutineUnintercepted copies (app.coroutine): the completion, which is also the receiver type of their blocks.
package callback;

import kotlin.coroutines.Continuation;

public interface Receiver extends Continuation<Object> {
}
