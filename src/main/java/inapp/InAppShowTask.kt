/*
 * Tries to attach a campaign view to the current activity, after a series of checks that can each
 * stop it early. It stops when meta sync is blocked, when a non-nudge campaign arrives while
 * another in-app is visible and this is not a retry, or when a non-intrusive payload finds its
 * position taken or the screen's limit reached; three of these exits also record a tracking stage.
 * Once the view is added, the controller is told the campaign was shown, native campaigns get
 * accessibility handling, and the view is cached. Any throwable is logged and passed to the
 * show-failure handler.
 */
package inapp

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import app.inapp.data.ViewHandler
import app.model.SdkInstance
import app.models.CampaignData
import app.logging.Logger2
import inapp.core.DelayedPushTask
import inapp.core.InAppGlobalCache
import app.models.InAppPayload
import app.models.NonIntrusiveHtmlCampaignPayload
import checks.ClassChecker
import messages.PushUtils
import app.models.enums.InAppType

internal class InAppShowTask(val viewHandler: ViewHandler, val payload: CampaignData, val isRetry: Boolean, val activity: Activity, val containerView: View) : () -> Unit {

    override fun invoke() {
        val sdkInstance = viewHandler.sdkInstance as SdkInstance
        try {
            if (InAppInstanceProvider.getMetaSyncManager(sdkInstance).isBlocked) {
                Logger2.log(sdkInstance.tagManager, 0, null, null, ViewHandlerMessage(viewHandler, 13), 7)
                return
            }
            // Only non-intrusive payloads skip the single-visible-in-app check below, so a nudge
            // can appear while another campaign is on screen.
            val isNonIntrusiveInAppPayloadType = payload.templateType == "NON_INTRUSIVE"

            // A retry bypasses this check, so a retried campaign is not rejected because an in-app
            // is already marked visible.
            if (!isNonIntrusiveInAppPayloadType && InAppModuleManager.isInAppVisible && !isRetry) {
                Logger2.log(sdkInstance.tagManager, 0, null, null, ViewCampaignMessage(viewHandler, payload, 8), 7)
                InAppInstanceProvider.getCoreController(sdkInstance).trackStage(
                    payload, "IMP_ANTR_CMP_VISB"
                )
                return
            }

            val activityName = activity.javaClass.name

            // A payload that is neither InAppPayload nor NonIntrusiveHtmlCampaignPayload throws
            // here; the catch at the end logs it and runs the failure handler.
            if (payload.templateType == "NON_INTRUSIVE") {
                // Non-intrusive payloads carry their own position.
                val position = when (payload) {
                    is InAppPayload -> payload.position
                    is NonIntrusiveHtmlCampaignPayload -> payload.position
                    else -> throw IllegalArgumentException("Invalid payload type for Non-Intrusive InApp ")
                }

                // Position availability and the screen limit below are both keyed by the
                // activity's class name, so they apply per activity class.
                if (InAppModuleManager.isPositionUnavailable(position, activityName)) {
                    InAppInstanceProvider.getCoreController(sdkInstance).trackStage(
                        payload, "IMP_NUDGE_PSTN_UNAVL"
                    )
                    Logger2.log(sdkInstance.tagManager, 0, null, null, DelayedPushTask(viewHandler, position, payload, 25), 7)
                    return
                }

                if (InAppModuleManager.hasReachedScreenLimit(activityName)) {
                    InAppInstanceProvider.getCoreController(sdkInstance).trackStage(
                        payload, "IMP_NUDGE_SCR_MAX_SHW_LMT"
                    )
                    Logger2.log(sdkInstance.tagManager, 0, null, null, ViewCampaignMessage(viewHandler, payload, 9), 7)
                    return
                }
            }
            // If the root view is not a FrameLayout, the cast throws and the failure path runs.
            val androidView =
                activity.window.decorView.findViewById<View>(android.R.id.content)!!.rootView as FrameLayout

            if (!InAppModuleManager.canAddView(androidView, containerView, payload, sdkInstance, activityName)) {
                Logger2.log(sdkInstance.tagManager, 0, null, null, ViewHandlerMessage(viewHandler, 14), 7)
                return
            }

            // Add the view to the activity.
            viewHandler.addInAppView(androidView, payload, containerView, activity)

            // The shown callback runs only on the first attempt, so a retry does not report the
            // same display twice.
            if (!isRetry) {
                InAppInstanceProvider.getInAppController(sdkInstance).onInAppShown(
                    activity, payload, containerView
                )
            }

            // Only native campaigns get the spoken announcement and the main-thread follow-up.
            if (payload.inAppType == InAppType.NATIVE) {
                containerView.announceForAccessibility("Popup has appeared")

                PushUtils.postToMainThread(MixedMessage(6, containerView, payload))
            }
            InAppGlobalCache.lastShownNudge
            InAppGlobalCache.cacheCampaignView(sdkInstance, activity.applicationContext, payload.campaignId, containerView)
        } catch (t: Throwable) {
            Logger2.log(sdkInstance.tagManager, 1, t, null, ViewHandlerMessage(viewHandler, 15), 4)
            ClassChecker.handleShowFailure(sdkInstance, payload)
        }
    }
}
