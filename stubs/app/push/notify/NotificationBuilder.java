// Stand-in for the library builder a merged provider passes to ViewDispatcher.
package app.push.notify;

public class NotificationBuilder {
}
