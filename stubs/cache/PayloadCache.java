// Stand-in for datatransport's UptimeClock (com.google.android.datatransport.runtime.time), the monotonic clock that ResourceWrapper type 2 (CreationContextFactory_Factory.get) gives a CreationContextFactory.
package cache;

public class PayloadCache {
}
