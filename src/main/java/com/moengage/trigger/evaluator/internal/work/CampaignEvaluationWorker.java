package com.moengage.trigger.evaluator.internal.work;

import android.content.Context;

import androidx.work.ListenableWorker;

import app.internal.InstanceMap;
import app.model.SdkInstance;
import campaign.TriggerPoint;
import modules.Module;
import triggers.TriggerEvaluators;
import work.WorkData;

import java.util.Map;

/**
 * The delayed job of a "has not executed" trigger path: once the campaign's wait is over it evaluates the campaign for the instance named in its input.
 */
public final class CampaignEvaluationWorker {
    private final Context context;
    private final WorkData inputData;

    public CampaignEvaluationWorker(Context context, WorkData inputData) {
        this.context = context;
        this.inputData = inputData;
    }

    public ListenableWorker.Result doWork() {
        try {
            String campaignId = inputData.getString("campaign_id");
            String module = inputData.getString("campaign_module");
            String appId = null;
            // The instance is named by the one remaining key, its app id.
            for (Map.Entry<String, Object> entry : inputData.values.entrySet()) {
                if (entry.getKey().endsWith("_app_id")) {
                    appId = (String) entry.getValue();
                }
            }
            SdkInstance sdkInstance = appId == null ? null : InstanceMap.getInstanceForAppId(appId);
            // A missing campaign id or module, or an unknown instance, fails the job rather than
            // retrying it.
            if (campaignId == null || module == null || sdkInstance == null) {
                return ListenableWorker.Result.failure();
            }
            // Module.valueOf throws for an unknown name; the catch below turns that into failure.
            TriggerEvaluators.get(context, sdkInstance, Module.valueOf(module)).evaluateCampaignById(campaignId, TriggerPoint.SCHEDULED_JOB);
            return ListenableWorker.Result.success();
        } catch (Throwable throwable) {
            return ListenableWorker.Result.failure();
        }
    }
}
