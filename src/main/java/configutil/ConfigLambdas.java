package configutil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

/**
 * Builder blocks for the SDK's Json instances, chosen by kind. Kind 0 reads the stored remote
 * config. Kind 8 is the logging Json
 * (LogUtils.json): it writes default values too, so a dumped config shows every setting, and it
 * skips keys it does not know when reading.
 */
public final class ConfigLambdas implements Function1 {
    public final int kind;

    public ConfigLambdas(int kind) {
        this.kind = kind;
    }

    /**
     * obj is the JsonBuilder being set up. The block returns Unit, as a Kotlin builder lambda
     * must.
     */
    @Override
    public final Object invoke(Object obj) {
        JsonBuilder builder = (JsonBuilder) obj;
        // A kind not listed falls to default, which leaves the builder's settings unchanged.
        switch (this.kind) {
            case 0:
                // The stored remote config (PushHelper.fetchRemoteConfig): keys of newer backends are skipped.
                builder.setIgnoreUnknownKeys(true);
                return Unit.INSTANCE;
            case 8:
                // Writes values even when they equal their defaults.
                builder.setEncodeDefaults(true);
                builder.setIgnoreUnknownKeys(true);
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
