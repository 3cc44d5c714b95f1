// Stand-in for a library's message dispatcher, told each message on its executor.
package delivery;

import message.Message;

public interface Dispatcher {
    void dispatch(Message message);
}
