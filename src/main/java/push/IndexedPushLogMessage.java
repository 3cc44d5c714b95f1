package push;

import kotlin.jvm.functions.Function0;

// Log texts by kind for the owner it is built with; kind 8 is the features-usage update failure.
public final class IndexedPushLogMessage implements Function0 {
    public final Object owner;
    public final int kind;

    public IndexedPushLogMessage(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Only kind 8 has its own text; owner is stored but not read here.
        switch (this.kind) {
            case 8:
                return "Core_FeaturesUsageTracker addUsageInfo() : ";
            default:
                return "Core_FeaturesUsageTracker : ";
        }
    }
}
