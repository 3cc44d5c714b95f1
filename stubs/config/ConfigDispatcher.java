// Stand-in for Glide's DecodeJob (com.bumptech.glide.load.engine, package-private in the Glide jar), as the decode-job pool factory in ResourceWrapper.provide builds it from its disk-cache provider and its pool.
package config;

import com.xiaomi.push.service.PushPayload;

public class ConfigDispatcher {
    public final ConfigSource source;
    public final PushPayload payload;

    public ConfigDispatcher(ConfigSource source, PushPayload payload) {
        this.source = source;
        this.payload = payload;
    }
}
