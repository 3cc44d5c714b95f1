/*
 * Pairs an in-app campaign payload with the ScheduledFuture of its delayed display, as an
 * immutable value compared field by field.
 */
package inapp;

import kotlin.jvm.internal.Intrinsics;
import app.models.CampaignData;

import java.util.concurrent.ScheduledFuture;

public final class DelayedInAppData {
    public final CampaignData payload;
    public final ScheduledFuture scheduledFuture;

    public DelayedInAppData(CampaignData campaignData, ScheduledFuture scheduledFuture) {
        this.payload = campaignData;
        this.scheduledFuture = scheduledFuture;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DelayedInAppData)) {
            return false;
        }
        DelayedInAppData delayedInAppData = (DelayedInAppData) obj;
        // Equal only when both the payload and the future are equal. The Kotlin areEqual helper
        // counts two nulls as equal.
        return Intrinsics.areEqual(this.payload, delayedInAppData.payload) && Intrinsics.areEqual(this.scheduledFuture, delayedInAppData.scheduledFuture);
    }

    @Override
    public final int hashCode() {
        // Computes payload hash times 31 plus future hash from the same two fields that equals
        // compares, so equal instances hash alike.
        return this.scheduledFuture.hashCode() + (this.payload.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DelayedInAppData(payload=" + this.payload + ", scheduledFuture=" + this.scheduledFuture + ')';
    }
}
