/*
 * Prints information about a set of paths. Index 0 gives only its element count through size(),
 * while any other index prints the whole set through its toString().
 */
package app.trigger;

import app.campaign.CampaignPathManager;
import kotlin.jvm.functions.Function0;

import java.util.Set;

public final class PathSetMessages implements Function0 {

    public final int index;
    public final CampaignPathManager manager;
    public final Set paths;

    public PathSetMessages(CampaignPathManager manager, Set paths, int index){
        this.index = index;
        this.manager = manager;
        this.paths = paths;
    }

    @Override
    public Object invoke() {
        switch (index){
            case 0: // getLastNodesForPath()
                // size() is called when invoke() runs, so a null set throws NullPointerException
                // here, whereas the default case would print "null".
                return "TriggerEvaluator_2.1.1_CampaignPathManager getLastNodesForPath() : pathNode size = " + this.paths.size();
            default: // buildTriggerCondition()
                return "TriggerEvaluator_2.1.1_CampaignPathManager buildTriggerCondition() : paths = " + this.paths;
        }
    }
}
