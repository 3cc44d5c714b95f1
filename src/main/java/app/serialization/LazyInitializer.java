package app.serialization;

import app.util.ClassChecker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

/**
 * The SDK's Json set-ups, chosen by kind: 1 and 5 configure a Json builder (for app.util.ClassChecker.createJson), 7 builds the process-wide Json that messages.JsonSerializer keeps.
 */
public final class LazyInitializer implements Function0, Function1 {
    public final int kind;

    public LazyInitializer(int kind) {
        this.kind = kind;
    }

    /**
     * Builder set-up: unknown keys in stored or received JSON are skipped rather than failing the
     * decode; kind 1 (a session's traffic source) also leaves null fields out.
     */
    @Override
    public final Object invoke(Object builder) {
        JsonBuilder jsonBuilder = (JsonBuilder) builder;
        // Unknown keys are skipped, so JSON with extra fields still decodes into these models.
        jsonBuilder.setIgnoreUnknownKeys(true);
        if (kind == 1) {
            // Null fields are then left out on write instead of written as null.
            jsonBuilder.setExplicitNulls(false);
        }
        return Unit.INSTANCE;
    }

    /**
     * The lazily built Json: the kind 5 set-up.
     */
    @Override
    public final Object invoke() {
        // Whatever this object's kind, the Json is built with the kind 5 set-up, which ignores
        // unknown keys but keeps explicit nulls; each call builds a new Json.
        return ClassChecker.createJson(new LazyInitializer(5));
    }
}
