// Stand-in for the event transport backend that decorates events before they are stored.
package delivery;

import backends.Backend;
import transport.EventRecord;

public interface DecoratingBackend extends Backend {
    EventRecord decorate(EventRecord event);
}
