// Stand-in for the library object a merged provider builds from its source and work-request builder.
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
