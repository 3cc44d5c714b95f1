/*
 * Bundles the state of one triggered campaign: its id, module, JSON path, three long time values
 * and the last primary event seen. All seven fields are final and set only by the constructor.
 * Equality and hashing cover every field, so two instances built from equal inputs compare equal
 * and can act as map keys. toString prints the fields in declaration order.
 */
package campaign;

import app.model.EventData;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;
import modules.Module;

/**
 * Data class representing a campaign entity with a trigger.
 *
 * @property campaignId Unique ID of the campaign.
 * @property campaignModule Module associated with the campaign.
 * @property campaignPath Path object associated with the campaign.
 * @property primaryEventTime Time when the primary event occurred.
 * @property campaignExpiryTime Time when the campaign expires.
 * @property allowedDurationForSecondaryCondition Allowed duration for secondary condition.
 * @property lastPerformedPrimaryEvent Last performed primary event data.
 */

public final class TriggerCampaignEntity {
    public final String campaignId;
    public final Module campaignModule;
    public final JSONObject campaignPath;
    public final long primaryEventTime;
    public final long campaignExpiryTime;
    public final long allowedDurationForSecondaryCondition;
    public final EventData lastPerformedPrimaryEvent;

    /**
     * Stores each argument as given, with no null checks and no copying.
     */
    public TriggerCampaignEntity(String campaignId, Module campaignModule, JSONObject campaignPath,
                                 long primaryEventTime, long campaignExpiryTime, long allowedDurationForSecondaryCondition,
                                 EventData lastPerformedPrimaryEvent) {
        this.campaignId = campaignId;
        this.campaignModule = campaignModule;
        this.campaignPath = campaignPath;
        this.primaryEventTime = primaryEventTime;
        this.campaignExpiryTime = campaignExpiryTime;
        this.allowedDurationForSecondaryCondition = allowedDurationForSecondaryCondition;
        this.lastPerformedPrimaryEvent = lastPerformedPrimaryEvent;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TriggerCampaignEntity)) {
            return false;
        }
        TriggerCampaignEntity that = (TriggerCampaignEntity) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a null
        // campaignId on one side only gives false rather than throwing.
        if (!Intrinsics.areEqual(this.campaignId, that.campaignId)) {
            return false;
        }
        // campaignModule is compared by reference with ==, not with equals(), so two distinct
        // Module objects make the entities unequal even if their contents match.
        if (!(this.campaignModule == that.campaignModule)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.campaignPath, that.campaignPath)) {
            return false;
        }
        // The three long fields are primitives and are compared by value directly.
        if (!(this.primaryEventTime == that.primaryEventTime)) {
            return false;
        }
        if (!(this.campaignExpiryTime == that.campaignExpiryTime)) {
            return false;
        }
        if (!(this.allowedDurationForSecondaryCondition == that.allowedDurationForSecondaryCondition)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastPerformedPrimaryEvent, that.lastPerformedPrimaryEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Builds the hash as a running h*31 + next sequence with int overflow wrapping.
        // campaignId, campaignModule and campaignPath are dereferenced here, so each must be
        // non-null or hashCode throws NullPointerException.
        int result = campaignId.hashCode();
        result = result * 31 + campaignModule.hashCode();
        result = result * 31 + campaignPath.hashCode();
        // Long.hashCode XORs the high and low 32 bits: 5L hashes to 5, and 1L<<32 hashes to 1.
        result = result * 31 + Long.hashCode(primaryEventTime);
        result = result * 31 + Long.hashCode(campaignExpiryTime);
        result = result * 31 + Long.hashCode(allowedDurationForSecondaryCondition);
        // lastPerformedPrimaryEvent is the one field allowed to be null here, and it contributes 0
        // in that case.
        result = result * 31 + (lastPerformedPrimaryEvent == null ? 0 : lastPerformedPrimaryEvent.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "TriggerCampaignEntity(campaignId=" + this.campaignId
                + ", campaignModule=" + this.campaignModule
                + ", campaignPath=" + this.campaignPath
                + ", primaryEventTime=" + this.primaryEventTime
                + ", campaignExpiryTime=" + this.campaignExpiryTime
                + ", allowedDurationForSecondaryCondition=" + this.allowedDurationForSecondaryCondition
                + ", lastPerformedPrimaryEvent=" + this.lastPerformedPrimaryEvent + ")";
    }
}
