/*
 * Builds cache-manager messages that name a method and the module it acted on, selected by an
 * index fixed at construction. Indexes 0 to 5 each have their own text, and any other value names
 * getCampaignPath. The module is printed by string concatenation, which calls its toString() or
 * writes "null".
 */
package app.trigger;

import modules.Module;
import kotlin.jvm.functions.Function0;

public final class ModuleCacheMessages implements Function0 {

    public final int index;
    public final ModuleCacheManager manager;
    public final Module module;

    public ModuleCacheMessages(ModuleCacheManager manager, Module module, int index){
        this.index = index;
        this.manager = manager;
        this.module = module;
    }

    @Override
    public Object invoke() {
        switch (index){
            case 0: // updateEvaluationPathAvailableStatus()
                // This text states "isPathAvailable = true" no matter what; no field supplies that
                // value.
                return "TriggerEvaluator_2.1.1_ModuleCacheManager updateEvaluationPathAvailableStatus() : module = " + module + ", isPathAvailable = true";
            case 1: // removePendingCache()
                return "TriggerEvaluator_2.1.1_ModuleCacheManager removePendingCache() : module = " + module;
            case 2: // getPendingCampaigns()
                return "TriggerEvaluator_2.1.1_ModuleCacheManager getPendingCampaigns() : module = " + module;
            case 3: //deleteCache()
                return "TriggerEvaluator_2.1.1_ModuleCacheManager deleteCache() : module = " + module;
            case 4: //isEvaluationPathAvailable()
                return "TriggerEvaluator_2.1.1_ModuleCacheManager isEvaluationPathAvailable() : module = " + module;
            case 5: // getPendingEvents()
                return "TriggerEvaluator_2.1.1_ModuleCacheManager getPendingEvents() : module = " + module;
            // Example: index 6 and index 42 both reach here and produce the getCampaignPath text
            // with the module appended.
            default: // getCampaignPath()
                return "TriggerEvaluator_2.1.1_ModuleCacheManager getCampaignPath() : module = " + module;
        }
    }
}
