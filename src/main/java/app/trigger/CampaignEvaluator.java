/*
 * Decides, for one module, when a trigger campaign's path of event nodes is complete, and then
 * resets or removes it. Paths are cached per module in the ModuleCacheManager's EvaluationState
 * and stored in the TRIGGERED_CAMPAIGN_PATHS table through TriggerEvaluatorRepository.
 * updateCampaignsForEvaluation builds the paths and then calls evaluateAllCampaigns, which submits
 * the evaluations that were held back until then. Tracked events mark nodes as executed through
 * the primary and secondary event methods, and evaluateCampaign then walks the path. A path that
 * is not finished is saved and may get a delayed CampaignEvaluationWorker job tagged with its
 * campaign ID. Only the path rebuild and the delete-all take the lock; the evaluation methods run
 * without it.
 */
package app.trigger;

import android.content.Context;

import app.campaign.CampaignPathManager;
import campaign.TriggerCampaignEntity;
import campaign.CampaignNode;
import campaign.EvaluationResult;
import campaign.ExecutionState;
import campaign.ExpiryReason;
import modules.Module;
import campaign.NodeType;
import campaign.TriggerEvent;
import campaign.TriggerPoint;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import com.bumptech.glide.JobTags;
import com.moengage.trigger.evaluator.internal.work.CampaignEvaluationWorker;
import com.xiaomi.push.service.PushPayload;
import app.database.BaseDaoLogger;
import app.database.DatabaseHelper;
import app.database.InteractionsDatabase;
import deletion.DeletionErrorMessages;
import deletion.DeletionLogMessages;
import kotlin.NoWhenBranchMatchedException;
import app.dispatch.TaskRunnable;
import errors.InAppPositionException;
import evaluation.CampaignEvaluationLogs;
import app.feedback.BaseDao;
import app.notify.handler.PushHandler;
import inapp.CampaignEvaluationListener;
import app.internal.InitTask;
import app.logging.Logger2;
import app.model.EventData;
import app.model.SdkInstance;
import inapp.nudge.DebugLogSupplier;
import storage.PreferenceStorage;
import java.util.ArrayList;
import java.util.List;
import scheduling.WorkManagerHelper;
import specs.WorkSpec;
import org.json.JSONObject;
import app.tasks.TaskEvent;
import kotlin.Pair;
import java.util.Collection;
import work.WorkData;
import work.WorkRequest;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

public final class CampaignEvaluator {

    public final Context context;

    public final SdkInstance sdkInstance;

    public final Module module;

    /**
     * Built from sdkInstance in the constructor; every method reads and changes the module's
     * EvaluationState through it.
     */
    public final ModuleCacheManager campaignRepository;

    /**
     * Held only by updateCampaignsForEvaluation and deleteAllCampaignPaths, so a rebuild and a
     * full delete never interleave with each other.
     */
    public final Object lock = new Object();

    public CampaignEvaluator(Context context, SdkInstance sdkInstance, Module module) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        Intrinsics.checkNotNullParameter(module, "module");
        this.context = context;
        this.sdkInstance = sdkInstance;
        this.module = module;
        this.campaignRepository = NetworkRequestConfigSerializer.createCacheManager(sdkInstance);
    }

    /**
     * Removes one campaign from scheduling, from the event indexes and triggered set of the cached
     * state, and from storage. evaluateCampaign calls it when the campaign's own expiry has
     * passed.
     */
    public final void deleteCampaign(CampaignPathInfo campaign) throws InAppPositionException {
        SdkInstance sdkInstance = this.sdkInstance;
        Logger2.log(sdkInstance.logger, 0, null, null, new CampaignLogMessages(this, campaign, 0), 7);
        String tag = JobTags.workTag(sdkInstance, campaign.campaignId);
        Context context = this.context;
        // Cancelled first, so a delayed evaluation job queued for this campaign is dropped even if
        // a later step throws.
        WorkManagerHelper.getInstance(context).cancelAllWorkByTag(tag);
        ModuleCacheManager moduleCacheManager = this.campaignRepository;
        moduleCacheManager.getClass();
        Module module = this.module;
        Intrinsics.checkNotNullParameter(module, "module");
        String campaignId = campaign.campaignId;
        Logger2.log(moduleCacheManager.sdkInstance.logger, 0, null, null, new CampaignIdMessages(moduleCacheManager, module, campaignId, 3), 7);
        EvaluationState evaluationState = (EvaluationState) moduleCacheManager.evaluationStates.get(module);
        // With no EvaluationState for the module this throws before any index or stored row is
        // changed, but after the jobs are already cancelled.
        if (evaluationState == null) {
            throw new InAppPositionException();
        }
        Logger2.log(evaluationState.sdkInstance.logger, 0, null, null, new DebugLogSupplier(12, evaluationState, campaignId), 7);
        // The ID is removed from every event's set, and the event keys stay even when their sets
        // become empty. The cached path in campaignCache is not touched here.
        Iterator<Map.Entry<String, Set<String>>> it = evaluationState.primaryEventCampaigns.entrySet().iterator();
        while (it.hasNext()) {
            it.next().getValue().remove(campaignId);
        }
        Iterator<Map.Entry<String, Set<String>>> it2 = evaluationState.secondaryEventCampaigns.entrySet().iterator();
        while (it2.hasNext()) {
            it2.next().getValue().remove(campaignId);
        }
        evaluationState.triggeredCampaigns.remove(campaignId);
        TriggerEvaluatorRepository pushPayload = NetworkRequestConfigSerializer.createStorageHelper(context, sdkInstance);
        SdkInstance sdkInstance2 = pushPayload.sdkInstance;
        try {
            Logger2.log(sdkInstance2.logger, 0, null, null, new DeletionLogMessages(pushPayload, campaignId, 0), 7);
            InteractionsDatabase database = ((PreferenceStorage) pushPayload.storage).dbAdapter;
            String[] whereArgs = {campaignId};
            BaseDao dao = database.dao;
            // A failed delete is logged through the DAO logger and does not reach the outer catch.
            // The outer catch only logs failures in reaching the storage or database.
            try {
                ((DatabaseHelper) dao.openHelper).getWritableDatabase().delete("TRIGGERED_CAMPAIGN_PATHS", "campaign_id = ?", whereArgs);
            } catch (Throwable throwable) {
                app.heartbeat.Logger2.logWithDefaults(1, throwable, null, new BaseDaoLogger(dao, 4), 4);
            }
        } catch (Throwable throwable) {
            Logger2.log(sdkInstance2.logger, 1, throwable, null, new DeletionErrorMessages(pushPayload, 4), 4);
        }
    }

    /**
     * Returns true only when the campaign has not expired and some branch of its path is complete.
     * Each outcome also changes state: success resets and saves the campaign, expiry deletes it,
     * and an expired secondary window resets it and reports it to the cache manager.
     */
    public final boolean evaluateCampaign(CampaignPathInfo campaign, TriggerPoint triggerPoint) throws InAppPositionException {
        EvaluationResult evaluationResult;
        SdkInstance sdkInstance = this.sdkInstance;
        Logger2.log(sdkInstance.logger, 0, null, null, new CampaignEvaluationLogs(this, campaign, triggerPoint, 2), 7);
        PushHandler pushHandler = new PushHandler(sdkInstance, 6);
        Logger2.log(sdkInstance.logger, 0, null, null, new CampaignEvaluationLogs(pushHandler, triggerPoint, campaign, 4), 7);
        // The campaign's own expiry is checked before anything else, and a value equal to now
        // already counts as expired. A campaign whose path is complete but whose expiry has passed
        // is therefore deleted, not triggered.
        if (campaign.expiry <= System.currentTimeMillis()) {
            Logger2.log(sdkInstance.logger, 0, null, null, new EvaluatorMessages(pushHandler, 0), 7);
            evaluationResult = EvaluationResult.CAMPAIGN_EXPIRED;
        } else if (pushHandler.isCampaignExpired(campaign)) {
            Logger2.log(sdkInstance.logger, 0, null, null, new EvaluatorMessages(pushHandler, 1), 7);
            evaluationResult = EvaluationResult.SECONDARY_PATH_EXPIRED;
        } else {
            CampaignPathManager actionHandler = new CampaignPathManager(sdkInstance);
            Set nodes = campaign.nodes;
            Logger2.log(sdkInstance.logger, 0, null, null, new DebugLogSupplier(14, actionHandler, triggerPoint), 7);
            // Depth-first walk over the campaign path until a completed node is reached
            Stack stack = new Stack();
            // The walk starts from the top-level nodes and stops at the first leaf reached through
            // nodes that all passed. Example: top node A is executed and has child B, and B is
            // executed with no children; A is popped and B pushed, B is a passing leaf, so the
            // result is SUCCESS. If B were not executed, its branch would end, the stack would
            // empty, and the result would be PATH_NOT_COMPLETED.
            stack.addAll(nodes);
            while (true) {
                if (stack.isEmpty()) {
                    Logger2.log(sdkInstance.logger, 0, null, null, new CampaignPathMessages(actionHandler, 24), 7);
                    Logger2.log(sdkInstance.logger, 0, null, null, new EvaluatorMessages(pushHandler, 3), 7);
                    evaluationResult = EvaluationResult.PATH_NOT_COMPLETED;
                    break;
                }
                CampaignNode campaignNode = (CampaignNode) stack.pop();
                int ordinal = campaignNode.type.ordinal();
                Set children = campaignNode.children;
                // An ordinal-0 node that has not executed ends its branch without pushing its
                // children. An executed one passes on to its children, or completes the path if it
                // has none.
                if (ordinal == 0) {
                    Logger2.log(sdkInstance.logger, 0, null, null, new CampaignPathMessages(actionHandler, 25), 7);
                    if (!campaignNode.executed) {
                        Logger2.log(sdkInstance.logger, 0, null, null, new CampaignPathMessages(actionHandler, 26), 7);
                        continue;
                    }
                    Logger2.log(sdkInstance.logger, 0, null, null, new CampaignPathMessages(actionHandler, 27), 7);
                    if (!children.isEmpty()) {
                        stack.addAll(children);
                        continue;
                    }
                    Logger2.log(sdkInstance.logger, 0, null, null, new CampaignPathMessages(actionHandler, 28), 7);
                } else if (ordinal == 1) {
                    Logger2.log(sdkInstance.logger, 0, null, null, new CampaignPathMessages(actionHandler, 29), 7);
                    // Ordinal-1 nodes are judged by their executionState ordinal, and the two
                    // states have opposite rules.
                    int ordinal2 = campaignNode.executionState.ordinal();
                    if (ordinal2 != 0) {
                        if (ordinal2 != 1) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // In executionState ordinal 1 the node passes only when it has not
                        // executed and the call comes from a SCHEDULED_JOB trigger point. An
                        // event-driven call, or a node whose event did happen, ends that branch.
                        // So this state is met by the delayed job running while the event stays
                        // absent.
                        Logger2.log(sdkInstance.logger, 0, null, null, new CampaignPathMessages(actionHandler, 20), 7);
                        if (campaignNode.executed) {
                            Logger2.log(sdkInstance.logger, 0, null, null, new CampaignPathMessages(actionHandler, 21), 7);
                            continue;
                        }
                        if (triggerPoint != TriggerPoint.SCHEDULED_JOB) {
                            continue;
                        }
                        Logger2.log(sdkInstance.logger, 0, null, null, new CampaignPathMessages(actionHandler, 22), 7);
                        if (!children.isEmpty()) {
                            stack.addAll(children);
                            continue;
                        }
                        Logger2.log(sdkInstance.logger, 0, null, null, new CampaignPathMessages(actionHandler, 23), 7);
                    } else {
                        // executionState ordinal 0 follows the same rule as an ordinal-0 node: the
                        // node must have executed to pass.
                        Logger2.log(sdkInstance.logger, 0, null, null, new PathCheckMessages(actionHandler, 0), 7);
                        if (!campaignNode.executed) {
                            Logger2.log(sdkInstance.logger, 0, null, null, new PathCheckMessages(actionHandler, 1), 7);
                            continue;
                        }
                        Logger2.log(sdkInstance.logger, 0, null, null, new PathCheckMessages(actionHandler, 2), 7);
                        if (!children.isEmpty()) {
                            stack.addAll(children);
                            continue;
                        }
                        Logger2.log(sdkInstance.logger, 0, null, null, new PathCheckMessages(actionHandler, 3), 7);
                    }
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                // Only reached after the break-free path above, that is, at a leaf that passed
                // every check on its way down.
                Logger2.log(sdkInstance.logger, 0, null, null, new EvaluatorMessages(pushHandler, 2), 7);
                evaluationResult = EvaluationResult.SUCCESS;
                break;
            }
        }
        // Results are dispatched by ordinal: 0 resets and returns true, 1 deletes, 2 resets and
        // reports the secondary expiry, and 3 returns false with no change.
        int ordinal3 = evaluationResult.ordinal();
        if (ordinal3 != 0) {
            String campaignId = campaign.campaignId;
            Module module = this.module;
            ModuleCacheManager moduleCacheManager = this.campaignRepository;
            if (ordinal3 != 1) {
                if (ordinal3 != 2) {
                    // Ordinal 3 leaves the campaign and its node flags as they are, so the caller
                    // decides whether to persist the progress.
                    if (ordinal3 != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Logger2.log(sdkInstance.logger, 0, null, null, new CampaignEvaluatorMessages(this, 1), 7);
                    return false;
                }
                // The campaign is reset, not deleted, so it stays cached and stored and can be
                // triggered again from its start.
                Logger2.log(sdkInstance.logger, 0, null, null, new CampaignEvaluatorMessages(this, 0), 7);
                updateCampaignState(campaign);
                moduleCacheManager.updateCampaignStatus(module, ExpiryReason.SECONDARY_PATH_TIME_EXPIRED, SetsKt.setOf(campaignId));
                return false;
            }
            // Deletes the campaign and then tells the cache manager it expired with
            // ExpiryReason.CAMPAIGN_EXPIRED.
            Logger2.log(sdkInstance.logger, 0, null, null, new EvaluationLogMessage(this, 11), 7);
            deleteCampaign(campaign);
            moduleCacheManager.updateCampaignStatus(module, ExpiryReason.CAMPAIGN_EXPIRED, SetsKt.setOf(campaignId));
            return false;
        }
        // The success path resets the campaign before returning; the caller reports the trigger.
        Logger2.log(sdkInstance.logger, 0, null, null, new EvaluationLogMessage(this, 10), 7);
        updateCampaignState(campaign);
        return true;
    }

    /**
     * Runs one campaign's evaluation by ID. The CampaignEvaluationWorker job and the tasks from
     * evaluateAllCampaigns carry a campaign ID and trigger point of the kind this method takes.
     */
    public final void evaluateCampaignById(String campaignId, TriggerPoint triggerPoint) {
        Module module = this.module;
        ModuleCacheManager moduleCacheManager = this.campaignRepository;
        SdkInstance sdkInstance = this.sdkInstance;
        try {
            Logger2.log(sdkInstance.logger, 0, null, null, new CampaignEvaluationMessages(this, campaignId, 5), 7);
            boolean isModuleCached = moduleCacheManager.isModuleCached(module);
            // If the module's paths are not cached yet, the ID and trigger point are handed to
            // addCampaign instead of being evaluated.
            if (isModuleCached) {
                Logger2.log(sdkInstance.logger, 0, null, null, new EvaluationLogMessage(this, 4), 7);
                CampaignPathInfo campaign = moduleCacheManager.getCampaign(module, campaignId);
                // An ID with no cached campaign is skipped without logging an error.
                if (campaign != null && evaluateCampaign(campaign, triggerPoint)) {
                    Logger2.log(sdkInstance.logger, 0, null, null, new EvaluationLogMessage(this, 5), 7);
                    EventData triggerEvent = campaign.triggerEvent;
                    // The triggered entry maps the campaign ID to the event saved on the campaign
                    // by evaluatePrimaryEvent. A campaign with no saved event is evaluated and
                    // reset, but it is not reported.
                    if (triggerEvent != null) {
                        moduleCacheManager.addTriggeredCampaigns(module, MapsKt.mapOf(new Pair(campaignId, triggerEvent)));
                    }
                }
                Logger2.log(sdkInstance.logger, 0, null, null, new EvaluationLogMessage(this, 6), 7);
                return;
            }
            Logger2.log(sdkInstance.logger, 0, null, null, new EvaluationLogMessage(this, 7), 7);
            moduleCacheManager.addCampaign(module, campaignId, triggerPoint);
        } catch (Throwable throwable) {
            Logger2.log(sdkInstance.logger, 1, throwable, null, new EvaluationLogMessage(this, 8), 4);
        }
    }

    /**
     * Submits the held-back work once the paths are ready. Each campaign ID and trigger point pair
     * from getTriggerPoints becomes one campaign-evaluation task, and each pending event becomes
     * one event-evaluation task, before the module is marked as done.
     */
    public final void evaluateAllCampaigns() {
        Module module = this.module;
        ModuleCacheManager moduleCacheManager = this.campaignRepository;
        SdkInstance sdkInstance = this.sdkInstance;
        Logger2.log(sdkInstance.logger, 0, null, null, new CampaignEvaluatorMessages(this, 24), 7);
        try {
            // The map is copied before the loop, so changes made to the cache manager's map while
            // iterating cannot disturb it.
            for (Map.Entry entry : (Set<Map.Entry>) MapsKt.toMutableMap(moduleCacheManager.getTriggerPoints(module)).entrySet()) {
                String campaignId = (String) entry.getKey();
                TriggerPoint triggerPoint = (TriggerPoint) entry.getValue();
                Logger2.log(sdkInstance.logger, 0, null, null, new CampaignEvaluationLogs(this, campaignId, triggerPoint, 1), 7);
                Intrinsics.checkNotNullParameter(campaignId, "campaignId");
                Intrinsics.checkNotNullParameter(triggerPoint, "triggerPoint");
                // Each evaluation is queued on the task handler, not run here, so this method
                // returns before any campaign is evaluated.
                sdkInstance.taskHandler.submit(new TaskEvent("TAG_TRG_EVL_CAMPAIGN_EVALUATION", false, new InitTask(this, campaignId, triggerPoint, 22)));
            }
            Logger2.log(moduleCacheManager.sdkInstance.logger, 0, null, null, new ModuleCacheMessages(moduleCacheManager, module, 5), 7);
            EvaluationState evaluationState = (EvaluationState) moduleCacheManager.evaluationStates.get(module);
            // A missing state throws only after the campaign tasks are already submitted. The
            // catch then logs it, and markEvaluationCompleted is skipped.
            if (evaluationState == null) {
                throw new InAppPositionException();
            }
            // The set is copied with toSet first, so the loop works on a fixed snapshot.
            for (EventData eventData : (Set<EventData>) CollectionsKt.toSet(evaluationState.pendingEvents)) {
                Logger2.log(sdkInstance.logger, 0, null, null, new EventDataMessages(this, eventData, 0), 7);
                Intrinsics.checkNotNullParameter(eventData, "event");
                sdkInstance.taskHandler.submit(new TaskEvent("TAG_TRG_EVL_EVENT_EVALUATION", false, new TaskRunnable(28, this, eventData)));
            }
            // The module is marked complete once the tasks are submitted, not once they have
            // finished.
            moduleCacheManager.markEvaluationCompleted(module);
            Logger2.log(sdkInstance.logger, 0, null, null, new CampaignEvaluatorMessages(this, 25), 7);
        } catch (Throwable throwable) {
            Logger2.log(sdkInstance.logger, 1, throwable, null, new CampaignEvaluatorMessages(this, 27), 4);
        }
    }

    /**
     * Returns a Pair of two maps: campaign ID to eventData for each campaign whose path completed,
     * and campaign ID to triggerEvent for each campaign where a primary node had this event name
     * but did not match.
     */
    public final Pair evaluatePrimaryEvent(EventData eventData, TriggerEvent triggerEvent) throws InAppPositionException {
        SdkInstance sdkInstance = this.sdkInstance;
        Logger2.log(sdkInstance.logger, 0, null, null, new CampaignEvaluatorMessages(this, 8), 7);
        Map evaluatedCampaigns = new LinkedHashMap();
        Map conditionFailedCampaigns = new LinkedHashMap();
        CampaignPathManager actionHandler = new CampaignPathManager(sdkInstance);
        ModuleCacheManager moduleCacheManager = this.campaignRepository;
        moduleCacheManager.getClass();
        Module module = this.module;
        Intrinsics.checkNotNullParameter(module, "module");
        String eventName = triggerEvent.name;
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Logger2.log(moduleCacheManager.sdkInstance.logger, 0, null, null, new CampaignIdMessages(moduleCacheManager, module, eventName, 1), 7);
        EvaluationState evaluationState = (EvaluationState) moduleCacheManager.evaluationStates.get(module);
        if (evaluationState == null) {
            throw new InAppPositionException();
        }
        Set set = (Set) evaluationState.primaryEventCampaigns.get(eventName);
        // An event name with no indexed campaigns gives an empty loop and two empty maps.
        Set campaignIds = set == null ? SetsKt.emptySet() : set;
        Logger2.log(sdkInstance.logger, 0, null, null, new CampaignEvaluatorMessages(this, 14), 7);
        for (String campaignId : (Set<String>) campaignIds) {
            Logger2.log(sdkInstance.logger, 0, null, null, new CampaignEvaluationMessages(this, campaignId, 4), 7);
            CampaignPathInfo campaign = moduleCacheManager.getCampaign(module, campaignId);
            if (campaign != null) {
                Set nodes = campaign.nodes;
                SdkInstance handlerSdkInstance = (SdkInstance) actionHandler.sdkInstance;
                Logger2.log(handlerSdkInstance.logger, 0, null, null, new EventMatchMessages(actionHandler, triggerEvent, 2), 7);
                BooleanRef matched = new BooleanRef();
                boolean hasFailedCondition = false;
                // Only top-level PRIMARY nodes are tested here; their children are left to the
                // secondary walk and to evaluateCampaign.
                for (CampaignNode campaignNode : (Set<CampaignNode>) nodes) {
                    if (campaignNode.type == NodeType.PRIMARY) {
                        String nodeEventName = campaignNode.eventName;
                        if (((PushHandler) actionHandler.matcher).isCampaignTriggerMatched(triggerEvent, nodeEventName, campaignNode.conditions)) {
                            Logger2.log(handlerSdkInstance.logger, 0, null, null, new PathCheckMessages(actionHandler, 14), 7);
                            campaignNode.executed = true;
                            matched.element = true;
                        } else if (Intrinsics.areEqual(eventName, nodeEventName)) {
                            Logger2.log(handlerSdkInstance.logger, 0, null, null, new PathCheckMessages(actionHandler, 15), 7);
                            hasFailedCondition = true;
                        }
                    }
                }
                Logger2.log(handlerSdkInstance.logger, 0, null, null, new NodeMarkMessages(actionHandler, matched, 0), 7);
                boolean isMatched = matched.element;
                if (hasFailedCondition) {
                    conditionFailedCampaigns.put(campaignId, triggerEvent);
                }
                if (isMatched) {
                    Logger2.log(sdkInstance.logger, 0, null, null, new CampaignEvaluatorMessages(this, 26), 7);
                    // The executed flags were set on the cached campaign object just above, so
                    // evaluateCampaign sees them at once.
                    if (evaluateCampaign(campaign, TriggerPoint.EVENT_PERFORMED)) {
                        Logger2.log(sdkInstance.logger, 0, null, null, new EvaluationLogMessage(this, 1), 7);
                        evaluatedCampaigns.put(campaignId, eventData);
                    } else {
                        Logger2.log(sdkInstance.logger, 0, null, null, new EvaluationLogMessage(this, 9), 7);
                        Logger2.log(sdkInstance.logger, 0, null, null, new CampaignEvaluatorMessages(this, 6), 7);
                        // Any false result leads here, whatever its cause. The campaign's progress
                        // is kept, stamped with this event, and saved.
                        Context context = this.context;
                        TriggerEvaluatorRepository storageHelper = NetworkRequestConfigSerializer.createStorageHelper(context, sdkInstance);
                        CampaignPathManager actionHandler2 = new CampaignPathManager(sdkInstance);
                        // The stored event is what evaluateSecondaryEvent later reports when a
                        // secondary node completes the path.
                        campaign.lastTriggeredTime = System.currentTimeMillis();
                        campaign.triggerEvent = eventData;
                        Logger2.log(sdkInstance.logger, 0, null, null, new EventMatchMessages(actionHandler2, triggerEvent, 1), 7);
                        // Primary nodes that do not match this event are set back to not executed,
                        // so only the nodes matching the latest event keep their executed flag.
                        for (CampaignNode campaignNode : (Set<CampaignNode>) nodes) {
                            if (campaignNode.type == NodeType.PRIMARY) {
                                String nodeEventName = campaignNode.eventName;
                                if (!((PushHandler) actionHandler2.matcher).isCampaignTriggerMatched(triggerEvent, nodeEventName, campaignNode.conditions)) {
                                    Logger2.log(sdkInstance.logger, 0, null, null, new PathCheckMessages(actionHandler2, 4), 7);
                                    campaignNode.executed = false;
                                }
                            }
                        }
                        // CollectionsKt.first takes the first node in the set's iteration order,
                        // and only that node's children are passed to updateNodes.
                        if (!nodes.isEmpty()) {
                            actionHandler2.updateNodes(((CampaignNode) CollectionsKt.first(nodes)).children);
                        }
                        SdkInstance sdkInstance2 = (SdkInstance) actionHandler2.sdkInstance;
                        Logger2.log(sdkInstance2.logger, 0, null, null, new CampaignPathMessages(actionHandler2, 16), 7);
                        if (!nodes.isEmpty()) {
                            // Schedules the delayed evaluation job once a node that has not executed is found
                            Stack stack = new Stack();
                            // Children are pushed from every popped node whatever its flags, and
                            // the walk stops at the first node in HAS_NOT_EXECUTED state. At most
                            // one job is scheduled per call.
                            stack.addAll(nodes);
                            while (true) {
                                if (stack.isEmpty()) {
                                    Logger2.log(sdkInstance2.logger, 0, null, null, new CampaignPathMessages(actionHandler2, 19), 7);
                                    break;
                                }
                                CampaignNode campaignNode = (CampaignNode) stack.pop();
                                if (campaignNode.executionState == ExecutionState.HAS_NOT_EXECUTED) {
                                    Logger2.log(sdkInstance2.logger, 0, null, null, new CampaignPathMessages(actionHandler2, 18), 7);
                                    Logger2.log(sdkInstance.logger, 0, null, null, new CampaignEvaluatorMessages(this, 7), 7);
                                    String scheduledCampaignId = campaign.campaignId;
                                    long delay = campaign.delay;
                                    Logger2.log(sdkInstance.logger, 0, null, null, new CampaignScheduleMessages(this, scheduledCampaignId, delay, 0), 7);
                                    try {
                                        Logger2.log(sdkInstance.logger, 0, null, null, new CampaignEvaluationMessages(this, scheduledCampaignId, 3), 7);
                                        LinkedHashMap inputData = new LinkedHashMap();
                                        inputData.put("campaign_id", scheduledCampaignId);
                                        inputData.put("campaign_module", module.toString());
                                        inputData.put("moe_app_id", sdkInstance.baseConfig.appId);
                                        PushPayload pushPayload = new PushPayload(CampaignEvaluationWorker.class);
                                        // campaign.delay is read as milliseconds; for example,
                                        // 60000 runs the CampaignEvaluationWorker about one minute
                                        // later.
                                        pushPayload.setInitialDelay(delay, TimeUnit.MILLISECONDS);
                                        // Same per-campaign tag that deleteCampaign,
                                        // updateCampaignState and the rebuild cancel, so those
                                        // calls drop this job.
                                        String tag = JobTags.workTag(sdkInstance, scheduledCampaignId);
                                        Intrinsics.checkNotNullParameter(tag, "tag");
                                        ((Set) pushPayload.tags).add(tag);
                                        WorkData workData = new WorkData(inputData);
                                        Intrinsics.checkNotNullParameter(workData, "inputData");
                                        ((WorkSpec) pushPayload.content).inputData = workData;
                                        WorkRequest build = pushPayload.build();
                                        // The work is enqueued under the campaign ID as its name.
                                        WorkManagerHelper.getInstance(context).enqueueWork(scheduledCampaignId, build);
                                        break;
                                    } catch (Throwable throwable) {
                                        Logger2.log(sdkInstance.logger, 1, throwable, null, new CampaignEvaluatorMessages(this, 15), 4);
                                        break;
                                    }
                                }
                                stack.addAll(campaignNode.children);
                            }
                        } else {
                            Logger2.log(sdkInstance2.logger, 0, null, null, new CampaignPathMessages(actionHandler2, 17), 7);
                        }
                        // Saves the reset flags, the time stamp and the event, so the progress is
                        // kept in storage as well as in the cache.
                        storageHelper.saveCampaign(campaign);
                        Logger2.log(sdkInstance.logger, 0, null, null, new CampaignEvaluatorMessages(this, 9), 7);
                    }
                }
            }
        }
        return new Pair(evaluatedCampaigns, conditionFailedCampaigns);
    }

    /**
     * Returns the same Pair shape as evaluatePrimaryEvent, but the first map holds the event saved
     * on the campaign earlier, not this triggerEvent.
     */
    public final Pair evaluateSecondaryEvent(TriggerEvent triggerEvent) throws InAppPositionException {
        SdkInstance sdkInstance = this.sdkInstance;
        Logger2.log(sdkInstance.logger, 0, null, null, new CampaignEvaluatorMessages(this, 2), 7);
        Map evaluatedCampaigns = new LinkedHashMap();
        Map conditionFailedCampaigns = new LinkedHashMap();
        CampaignPathManager actionHandler = new CampaignPathManager(sdkInstance);
        ModuleCacheManager moduleCacheManager = this.campaignRepository;
        moduleCacheManager.getClass();
        Module module = this.module;
        Intrinsics.checkNotNullParameter(module, "module");
        String eventName = triggerEvent.name;
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Logger2.log(moduleCacheManager.sdkInstance.logger, 0, null, null, new CampaignIdMessages(moduleCacheManager, module, eventName, 2), 7);
        EvaluationState evaluationState = (EvaluationState) moduleCacheManager.evaluationStates.get(module);
        if (evaluationState == null) {
            throw new InAppPositionException();
        }
        Set set = (Set) evaluationState.secondaryEventCampaigns.get(eventName);
        for (String campaignId : (Set<String>) (set == null ? SetsKt.<String>emptySet() : set)) {
            Logger2.log(sdkInstance.logger, 0, null, null, new CampaignEvaluationMessages(this, campaignId, 0), 7);
            CampaignPathInfo campaign = moduleCacheManager.getCampaign(module, campaignId);
            if (campaign != null) {
                Set nodes = campaign.nodes;
                SdkInstance handlerSdkInstance = (SdkInstance) actionHandler.sdkInstance;
                Logger2.log(handlerSdkInstance.logger, 0, null, null, new EventMatchMessages(actionHandler, triggerEvent, 0), 7);
                Pair result;
                // A campaign with no nodes counts as neither matched nor failed.
                if (nodes.isEmpty()) {
                    Logger2.log(handlerSdkInstance.logger, 0, null, null, new CampaignPathMessages(actionHandler, 8), 7);
                    Boolean notMatched = Boolean.FALSE;
                    result = new Pair(notMatched, notMatched);
                } else {
                    Stack stack = new Stack();
                    stack.addAll(nodes);
                    BooleanRef matched = new BooleanRef();
                    boolean hasFailedCondition = false;
                    while (!stack.isEmpty()) {
                        CampaignNode campaignNode = (CampaignNode) stack.pop();
                        int ordinal = campaignNode.type.ordinal();
                        LinkedHashSet children = campaignNode.children;
                        // An unexecuted ordinal-1 node is tested against the event. Its children
                        // are pushed whether or not it matched, so one event can mark several
                        // nodes down the same branch.
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                throw new NoWhenBranchMatchedException();
                            }
                            if (!campaignNode.executed) {
                                String nodeEventName = campaignNode.eventName;
                                if (((PushHandler) actionHandler.matcher).isCampaignTriggerMatched(triggerEvent, nodeEventName, campaignNode.conditions)) {
                                    campaignNode.executed = true;
                                    matched.element = true;
                                    Logger2.log(handlerSdkInstance.logger, 0, null, null, new CampaignPathMessages(actionHandler, 12), 7);
                                } else if (Intrinsics.areEqual(eventName, nodeEventName)) {
                                    Logger2.log(handlerSdkInstance.logger, 0, null, null, new CampaignPathMessages(actionHandler, 13), 7);
                                    hasFailedCondition = true;
                                }
                            }
                            Logger2.log(handlerSdkInstance.logger, 0, null, null, new CampaignPathMessages(actionHandler, 14), 7);
                            stack.addAll(children);
                        } else if (!campaignNode.executed) {
                            Logger2.log(handlerSdkInstance.logger, 0, null, null, new CampaignPathMessages(actionHandler, 10), 7);
                        } else {
                            stack.addAll(children);
                            Logger2.log(handlerSdkInstance.logger, 0, null, null, new CampaignPathMessages(actionHandler, 11), 7);
                        }
                    }
                    Logger2.log(handlerSdkInstance.logger, 0, null, null, new NodeMarkMessages(actionHandler, matched, 1), 7);
                    Boolean isMatched = matched.element;
                    Boolean conditionFailed = hasFailedCondition;
                    result = new Pair(isMatched, conditionFailed);
                }
                boolean isMatched = (Boolean) result.getFirst();
                // A campaign can be recorded as condition-failed and still be matched and
                // evaluated in the same call.
                if ((Boolean) result.getSecond()) {
                    conditionFailedCampaigns.put(campaignId, triggerEvent);
                }
                if (isMatched) {
                    Logger2.log(sdkInstance.logger, 0, null, null, new CampaignEvaluatorMessages(this, 3), 7);
                    if (evaluateCampaign(campaign, TriggerPoint.EVENT_PERFORMED)) {
                        Logger2.log(sdkInstance.logger, 0, null, null, new CampaignEvaluatorMessages(this, 4), 7);
                        // The reported value is the event stored by evaluatePrimaryEvent; a
                        // campaign without one is evaluated but left out of the map.
                        EventData campaignTriggerEvent = campaign.triggerEvent;
                        if (campaignTriggerEvent != null) {
                            evaluatedCampaigns.put(campaignId, campaignTriggerEvent);
                        }
                    } else {
                        Logger2.log(sdkInstance.logger, 0, null, null, new CampaignEvaluatorMessages(this, 5), 7);
                        // On any false result the newly set executed flags are saved, so the
                        // secondary progress survives.
                        NetworkRequestConfigSerializer.createStorageHelper(this.context, sdkInstance).saveCampaign(campaign);
                    }
                }
            }
        }
        return new Pair(evaluatedCampaigns, conditionFailedCampaigns);
    }

    /**
     * Resets a campaign after it succeeds or after its secondary window expires. The pending job
     * is cancelled, lastTriggeredTime goes back to -1, the nodes go through updateNodes, and the
     * result is saved.
     */
    public final void updateCampaignState(CampaignPathInfo campaign) {
        SdkInstance sdkInstance = this.sdkInstance;
        Logger2.log(sdkInstance.logger, 0, null, null, new CampaignEvaluatorMessages(this, 21), 7);
        WorkManagerHelper.getInstance(this.context).cancelAllWorkByTag(JobTags.workTag(sdkInstance, campaign.campaignId));
        campaign.lastTriggeredTime = -1L;
        new CampaignPathManager(sdkInstance).updateNodes(campaign.nodes);
        // The save must follow the changes above, or the stored row would keep the old time and
        // node flags.
        NetworkRequestConfigSerializer.createStorageHelper(this.context, sdkInstance).saveCampaign(campaign);
        Logger2.log(sdkInstance.logger, 0, null, null, new CampaignEvaluatorMessages(this, 22), 7);
    }
    /**
     * Hands the module's trigger campaigns to the evaluator: registers the module's listener,
     * builds each campaign's path (keeping the stored progress of a campaign whose trigger is
     * unchanged), stores the paths, drops stored campaigns no longer given, and then runs the
     * evaluations that waited for the paths.
     */
    public final void updateCampaignsForEvaluation(Collection<TriggerCampaignEntity> campaigns, CampaignEvaluationListener listener) {
        SdkInstance sdkInstance = this.sdkInstance;
        Module module = this.module;
        ModuleCacheManager moduleCacheManager = this.campaignRepository;
        TriggerEvaluatorRepository repository = NetworkRequestConfigSerializer.createStorageHelper(this.context, sdkInstance);
        CampaignPathManager pathManager = new CampaignPathManager(sdkInstance);
        // The rebuild runs under the lock, so deleteAllCampaignPaths cannot clear the cache
        // halfway through it.
        synchronized (this.lock) {
            moduleCacheManager.addModule(module, listener);
            // Cached paths are cleared before rebuilding, so campaigns that are no longer given
            // drop out of the cache.
            moduleCacheManager.clearPaths(module);
            Map<String, TriggerCampaignEntity> stored = new LinkedHashMap<String, TriggerCampaignEntity>();
            // Stored campaigns are keyed by ID; if two rows share an ID, the later one wins.
            for (TriggerCampaignEntity entity : repository.getActiveCampaignsPathInfo(module)) {
                stored.put(entity.campaignId, entity);
            }
            Set<String> given = new LinkedHashSet<String>();
            List<CampaignPathInfo> paths = new ArrayList<CampaignPathInfo>();
            for (TriggerCampaignEntity campaign : campaigns) {
                given.add(campaign.campaignId);
                TriggerCampaignEntity previous = stored.get(campaign.campaignId);
                // optJSONObject gives null when the stored path has no "trigger" object, and such
                // a campaign is always rebuilt.
                JSONObject previousTrigger = previous == null ? null : previous.campaignPath.optJSONObject("trigger");
                CampaignPathInfo pathInfo;
                // Both sides are compared as JSON text, together with the expiry time and the
                // allowed secondary duration. A change in any of the three builds a fresh path and
                // throws away the stored progress.
                if (previousTrigger != null && previousTrigger.toString().equals(campaign.campaignPath.toString())
                        && previous.campaignExpiryTime == campaign.campaignExpiryTime
                        && previous.allowedDurationForSecondaryCondition == campaign.allowedDurationForSecondaryCondition) {
                    // A reused path keeps its stored node flags and trigger data and is not saved
                    // again.
                    pathInfo = TriggerEvaluatorRepository.toPathInfo(pathManager, previous);
                } else {
                    // A new path starts with lastTriggeredTime -1 and no trigger event, and it is
                    // saved at once.
                    pathInfo = new CampaignPathInfo(campaign.campaignId, module, campaign.campaignPath, campaign.campaignExpiryTime,
                            campaign.allowedDurationForSecondaryCondition, pathManager.buildCampaignTriggeredPath(campaign.campaignPath), -1L, null);
                    repository.saveCampaign(pathInfo);
                }
                moduleCacheManager.addCacheForCampaignPath(module, pathInfo);
                paths.add(pathInfo);
            }
            // Each stored campaign that was not given has its jobs cancelled and its row deleted.
            for (String campaignId : stored.keySet()) {
                if (!given.contains(campaignId)) {
                    WorkManagerHelper.getInstance(this.context).cancelAllWorkByTag(JobTags.workTag(sdkInstance, campaignId));
                    repository.deleteCampaign(campaignId);
                }
            }
            Logger2.log(sdkInstance.logger, 0, null, null, new DebugLogSupplier(10, this, new LinkedHashSet(paths)), 7);
            moduleCacheManager.updateEvaluationPathAvailableStatus(module);
        }
        // Called after the lock is released, so the evaluations it submits run on the rebuilt
        // paths.
        evaluateAllCampaigns();
    }

    /** Queues the evaluation of one tracked event for this module (TaskRunnable kind 28). */
    public final void onEventPerformed(EventData eventData) {
        // Returns once the task is submitted; the event is evaluated when the task handler runs
        // it.
        this.sdkInstance.taskHandler.submit(new TaskEvent("TAG_TRG_EVL_EVENT_EVALUATION", false, new TaskRunnable(28, this, eventData)));
    }

    /** Removes every campaign path of this module: pending jobs, stored rows and the cache. */
    public final void deleteAllCampaignPaths() {
        SdkInstance sdkInstance = this.sdkInstance;
        Logger2.log(sdkInstance.logger, 0, null, null, new EvaluationLogMessage(this, 0), 7);
        synchronized (this.lock) {
            try {
                EvaluationState evaluationState = this.campaignRepository.evaluationStates.get(this.module);
                if (evaluationState != null) {
                    // Job tags are taken from the cached IDs before deleteCache clears them. With
                    // no cached state, no jobs are cancelled, but storage and the cache are still
                    // cleared.
                    for (Object campaignId : evaluationState.campaignCache.keySet()) {
                        WorkManagerHelper.getInstance(this.context).cancelAllWorkByTag(JobTags.workTag(sdkInstance, (String) campaignId));
                    }
                }
                NetworkRequestConfigSerializer.createStorageHelper(this.context, sdkInstance).deleteAllCampaigns(this.module);
                this.campaignRepository.deleteCache(this.module);
            } catch (Throwable throwable) {
                // Any failure is logged and swallowed, and it may leave storage and the cache only
                // partly cleared.
                Logger2.log(sdkInstance.logger, 1, throwable, null, new EvaluationLogMessage(this, 0), 4);
            }
        }
    }
}
