/*
 * Keeps the evaluators in a static map, so callers asking for the same instance and module share
 * one evaluator. The map is read and written only under its own lock, and this class never removes
 * an entry.
 */
package triggers;

import android.content.Context;

import app.model.SdkInstance;
import app.trigger.CampaignEvaluator;
import modules.Module;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One trigger evaluator per SDK instance and module, created on first use.
 */
public final class TriggerEvaluators {
    private static final Map<String, CampaignEvaluator> evaluators = new LinkedHashMap<String, CampaignEvaluator>();

    private TriggerEvaluators() {
    }

    public static CampaignEvaluator get(Context context, SdkInstance sdkInstance, Module module) {
        // The key is the instance id, an underscore and the module's string form.
        String key = sdkInstance.instanceId + '_' + module;
        synchronized (evaluators) {
            CampaignEvaluator evaluator = evaluators.get(key);
            if (evaluator == null) {
                // The cached evaluator outlives this call, so it keeps the application context, or
                // the given context when that is null.
                Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
                evaluator = new CampaignEvaluator(appContext, sdkInstance, module);
                evaluators.put(key, evaluator);
            }
            return evaluator;
        }
    }
}
