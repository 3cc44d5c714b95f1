/*
 * Builds one line of diagnostic text from an index, a module and a string identifier, and only
 * does so when invoke() runs, because the class implements Kotlin's no-argument Function0. The
 * identifier is labelled as a campaign id for index 0 and the default, and as an event for indexes
 * 1 and 2.
 */
package app.trigger;

import modules.Module;
import kotlin.jvm.functions.Function0;

public final class CampaignIdMessages implements Function0 {

    public final int index;
    public final ModuleCacheManager manager;
    public final Module module;
    public final String identifier;

    public CampaignIdMessages(ModuleCacheManager manager, Module module, String identifier, int index) {
        this.index = index;
        this.manager = manager;
        this.module = module;
        this.identifier = identifier;
    }

    @Override
    public Object invoke() {
        // Only 0, 1 and 2 match exactly; every other value, including negatives and 3, falls to
        // the default. A null module or identifier is printed as "null" by string concatenation
        // rather than throwing.
        switch (index) {
            case 0: // getCampaignPath()
                return "TriggerEvaluator_2.1.1_ModuleCacheManager getCampaignPath() : module = " + module + ", campaignId = " + identifier;
            case 1: // getCampaignsForPrimaryEvent()
                return "TriggerEvaluator_2.1.1_ModuleCacheManager getCampaignsForPrimaryEvent() : module = " + module + ", event = " + identifier;
            case 2: // getCampaignsForSecondaryEvent()
                return "TriggerEvaluator_2.1.1_ModuleCacheManager getCampaignsForSecondaryEvent() : module = " + module + ", event = " + identifier;
            default: // removeCampaignFromCache()
                return "TriggerEvaluator_2.1.1_ModuleCacheManager removeCampaignFromCache() : module = " + module + ", campaignId = " + identifier;
        }
    }
}
