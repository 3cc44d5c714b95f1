// Stand-in for Firebase Crashlytics' ReportQueue as far as the transport it flushes through.
package reporting;

public final class ReportUploadQueue {
    public final Transport transport;

    public ReportUploadQueue(Transport transport) {
        this.transport = transport;
    }

    /** The Crashlytics transport and its context. */
    public static final class Transport {
        public final Object transportContext;

        public Transport(Object transportContext) {
            this.transportContext = transportContext;
        }
    }
}
