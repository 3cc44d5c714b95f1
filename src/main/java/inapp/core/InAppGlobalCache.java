/*
 * Keeps process-wide static state for in-app display that every SDK instance shares, so entries
 * carry an instanceId and readers filter by it. cacheCampaignView stores a campaign's View by
 * campaign id when the context supports view caching. getVisibleCampaigns merges the last shown
 * nudge with the campaigns cached for the current activity, keeping only those for the caller's
 * instance.
 */
package inapp.core;

import android.content.Context;
import android.view.View;

import app.model.SdkInstance;

import app.internal.LogMessages;

import app.logging.Logger2;

import inapp.InAppModuleManager;

import messages.PushUtils;

import campaign.CampaignMeta;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class InAppGlobalCache {
    /**
     * Maps an activity name to the list of CampaignMeta shown on it, and is read by
     * getVisibleCampaigns.
     */
    public static final ConcurrentHashMap campaignLists;
    /**
     * Maps a campaign id to its View. A synchronized LinkedHashMap keeps insertion order, but
     * iterating over it requires synchronizing on the map by hand.
     */
    public static final Map visibleViews;
    /**
     * Holds one nudge for all instances, so getVisibleCampaigns checks its instanceId before using
     * it.
     */
    public static CampaignMeta lastShownNudge;
    /**
     * Ids of the campaigns on screen in any instance; an id is removed when its campaign is
     * dismissed, so it may be shown again.
     */
    public static final java.util.Set<String> shownCampaignIds = ConcurrentHashMap.newKeySet();

    static {
        ConcurrentHashMap cache = new ConcurrentHashMap();
        campaignLists = cache;
        Map viewMap = Collections.synchronizedMap((Map)new LinkedHashMap());
        Intrinsics.checkNotNullExpressionValue(viewMap, "synchronizedMap(...)");
        visibleViews = viewMap;
    }

    /**
     * Storing a second view under the same campaign id replaces the first.
     */
    public static void cacheCampaignView(SdkInstance instance, Context context, String campaignId, View view) {
        LogMessages msg;
        Intrinsics.checkNotNullParameter(instance, "sdkInstance");
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        msg = new LogMessages(22);
        Logger2.log(instance.tagManager, 0, null, null, msg, 7);
        // When caching is not supported, the view is dropped and only a log records it.
        if (!PushUtils.isViewCachingSupported((Context)context)) {
            msg = new LogMessages(23);
            Logger2.log(instance.tagManager, 0, null, null, msg, 7);
        } else {
            InAppGlobalCache.visibleViews.put(campaignId, view);
        }
    }

    /**
     * Returns a new map on each call, so callers can change it without touching the cache.
     */
    public static LinkedHashMap getVisibleCampaigns(SdkInstance instance) {
        Intrinsics.checkNotNullParameter(instance, "sdkInstance");
        Logger2.log(instance.tagManager, 0, null, null, new LogMessages(24), 7);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        CampaignMeta lastShown = InAppGlobalCache.lastShownNudge;
        String appId = instance.baseConfig.instanceId;
        // A nudge from another instance, or no nudge at all, adds nothing here.
        if (lastShown != null && Intrinsics.areEqual((Object)lastShown.instanceId, appId)) {
            linkedHashMap.put(lastShown.campaignId, lastShown);
        }
        ConcurrentHashMap campaignCache = InAppGlobalCache.campaignLists;
        InAppModuleManager moduleManager = InAppModuleManager.INSTANCE;
        // If the current activity has no list, only the nudge, if any, is returned.
        List campaigns = (List)campaignCache.get(InAppModuleManager.getCurrentActivityName());
        if (campaigns != null) {
            Iterator iterator = campaigns.iterator();
            while (iterator.hasNext()) {
                CampaignMeta campaign = (CampaignMeta) iterator.next();
                if (Intrinsics.areEqual((Object)campaign.instanceId, appId)) {
                    // A campaign with the same id as the nudge replaces its value but keeps the
                    // nudge's first position, because LinkedHashMap keeps the original order when
                    // a key is put again.
                    linkedHashMap.put(campaign.campaignId, campaign);
                }
            }
        }
        Logger2.log(instance.tagManager, 0, null, null, new CampaignLogMessage(linkedHashMap, 0), 7);
        return linkedHashMap;
    }
}
