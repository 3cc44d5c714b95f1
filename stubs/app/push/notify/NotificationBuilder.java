// Stand-in for datatransport's WallTimeClock (com.google.android.datatransport.runtime.time), the wall clock that ResourceWrapper type 2 (CreationContextFactory_Factory.get) gives a CreationContextFactory.
package app.push.notify;

public class NotificationBuilder {
}
