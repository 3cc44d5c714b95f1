/*
 * Supplies log output built from a map of campaigns or identifiers, with the kind of output fixed
 * by the mode passed to the constructor. Instances go to Logger2.log as the message argument.
 * invoke turns the map into one of four prefixed strings, or, for mode 1, into a one-item list of
 * log data holding the map encoded as JSON.
 */
package inapp.core;

import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;

public final class CampaignLogMessage implements Function0 {
    public final LinkedHashMap campaigns;

    /**
     * Chooses the branch in invoke: 0 to 3 each have their own text, and any other value uses the
     * default text.
     */
    public final int mode;

    public CampaignLogMessage(LinkedHashMap campaigns, int type) {
        this.mode = type;
        this.campaigns = campaigns;
    }

    /**
     * Behaves like the two-argument constructor; the first argument is never stored or read.
     */
    public CampaignLogMessage(Object ignored, LinkedHashMap campaignMap, int type) {
        this.mode = type;
        this.campaigns = campaignMap;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return "InApp_9.4.0_InAppGlobalCache getAllVisibleInAppForInstance() : visible campaigns " + this.campaigns;
            case 1:
                // Mode 1 returns structured data, not a string: the map is encoded as a JSON
                // object with string keys and string values, so {"uid":"42"} becomes a single item
                // named "identifiers" with the value {"uid":"42"}.
                kotlinx.serialization.json.Json json = kotlinx.serialization.json.Json.Default;
                json.getClass();
                StringSerializer serializer = StringSerializer.INSTANCE;
                String encoded = json.encodeToString(new LinkedHashMapSerializer(serializer, serializer), (Object)this.campaigns);
                return kotlin.collections.CollectionsKt.listOf(new logmodel.LogDataItem("identifiers", encoded));
            case 2:
                return "InApp_9.4.0_ViewBuilder showTriggeredInApp() : campaign ids: " + this.campaigns;
            case 3:
                return "Core_Notifier onUserIdentitySet() : Identifiers: " + this.campaigns;
            // Covers mode 4 and also any negative value or any value above 4.
            default:
                return "Core_StateNotifier onUserIdentitySet() : " + this.campaigns;
        }
    }
}
