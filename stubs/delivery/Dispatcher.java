// Stand-in for the target of a library runnable merged by R8 into TaskRunnable kind 9 (target.dispatch(message)); which library class it is the tree does not tell: nothing builds a kind-9 TaskRunnable.
package delivery;

import message.Message;

public interface Dispatcher {
    void dispatch(Message message);
}
