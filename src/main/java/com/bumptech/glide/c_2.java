package com.bumptech.glide;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

/**
 * In-app device checks (an R8-merged SDK class placed in Glide's package, not Glide code); other roles join with their own members.
 */
public final class c_2 {
    private c_2() {
    }

    /**
     * Whether the device is a TV. There the user cannot tap to bring the nudge controls back, so
     * they do not hide themselves.
     */
    public static boolean G(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // A missing UiModeManager counts as not a TV.
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
    /**
     * Trigger condition check: whether the event attributes meet the campaign's attribute
     * condition (filters joined by and / or); the instance is the caller's, the check logs through
     * the condition evaluator's logger.
     */
    public static boolean q(app.model.SdkInstance sdkInstance, org.json.JSONObject condition, org.json.JSONObject attributes) {
        return app.evaluation.EvaluationContext.matches(condition, attributes);
    }

    /**
     * The attributes a trigger condition is checked against: the stored user attributes, then the
     * session attributes, then the event's own, a later source winning on a shared key.
     */
    public static org.json.JSONObject o(org.json.JSONObject eventAttributes, org.json.JSONObject userAttributes, org.json.JSONObject sessionAttributes) {
        org.json.JSONObject merged = new org.json.JSONObject();
        // The order sets precedence. For example, user {plan: free} and event {plan: pro} merge to
        // plan pro.
        for (org.json.JSONObject source : new org.json.JSONObject[]{userAttributes, sessionAttributes, eventAttributes}) {
            // A null source is skipped, so three nulls give an empty object.
            if (source == null) {
                continue;
            }
            java.util.Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    // A key whose value cannot be read is dropped, and the rest of the merge goes
                    // on.
                    merged.put(key, source.get(key));
                } catch (org.json.JSONException ignored) {
                }
            }
        }
        return merged;
    }
    /**
     * The identity of a shown native in-app as the view handler's dismiss path reads it: owning
     * instance, campaign id and name, display and template type, render mode and primary container.
     */
    public static campaign.CampaignMeta Q(app.model.SdkInstance sdkInstance, app.models.CampaignData payload) {
        return new campaign.CampaignMeta(sdkInstance.instanceId, payload);
    }

    /**
     * WorkManager's generational id of a work spec (the library's WorkSpecKt.generationalId).
     */
    public static helpers.WorkId t(work.WorkSpec spec) {
        return new helpers.WorkId(spec.id, spec.generation);
    }
    /**
     * Reports an integration error: it is logged, and on debug builds it is thrown on the main
     * thread so that the mistake cannot be missed.
     */
    public static void T(Throwable error) {
        // The error is logged first, so release builds keep a record and debug builds log it
        // before they crash.
        app.heartbeat.Logger2.logWithDefaults(1, error, null, (kotlin.jvm.functions.Function0) () -> "Core_IntegrationErrors report() : " + error.getMessage(), 4);
        if (app.inapp.data.DebugFlags.isDebugBuild) {
            // The throw happens in a posted task, so the caller's thread carries on and the crash
            // lands on the main thread.
            core2.ExecutorProvider.getMainExecutor().execute(() -> {
                // A checked error is wrapped, because a Runnable cannot throw it.
                throw error instanceof RuntimeException ? (RuntimeException) error : new IllegalStateException(error);
            });
        }
    }

    /** Reports the integration error when the condition holds. */
    public static void S(Throwable error, kotlin.jvm.functions.Function0<Boolean> condition) {
        // A null answer from the condition counts as false.
        if (Boolean.TRUE.equals(condition.invoke())) {
            T(error);
        }
    }

    /**
     * A trace section name the platform accepts: names longer than 127 characters are cut.
     */
    public static String R(String sectionName) {
        // For example, a 200-character name keeps only its first 127 characters.
        return sectionName.length() <= 127 ? sectionName : sectionName.substring(0, 127);
    }

    /**
     * The emoji metadata read from a mapped font file; the buffer itself stands for the metadata
     * list the emoji repo keeps.
     */
    public static Object O(java.nio.MappedByteBuffer buffer) {
        // The buffer is rewound, so a reader starts at byte 0 even after an earlier read moved the
        // position.
        buffer.rewind();
        return buffer;
    }
}
