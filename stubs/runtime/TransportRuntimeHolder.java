// Stand-in for Firebase datatransport's TransportRuntime with its uploader; the stand-in uploader counts the uploads asked for.
package runtime;

import java.util.concurrent.atomic.AtomicInteger;

public final class TransportRuntimeHolder {
    private static final TransportRuntimeHolder INSTANCE = new TransportRuntimeHolder();
    public final Uploader uploader = new Uploader();

    public static TransportRuntimeHolder getInstance() {
        return INSTANCE;
    }

    public static final class Uploader {
        public final AtomicInteger uploads = new AtomicInteger();

        public void upload(TransportContextInfo context, int attempt) {
            uploads.incrementAndGet();
        }
    }
}
