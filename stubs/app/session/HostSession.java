// Stand-in for Glide's Option.CacheKeyUpdater under its renamed name, as app.media.MediaHelper (the empty updater) implements it.
package app.session;

import java.security.MessageDigest;

public interface HostSession {
    void updateDigest(byte[] keyBytes, Object value, MessageDigest digest);
}
