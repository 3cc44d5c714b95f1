/*
 * Runs one of two jobs on a campaign id, selected by mode. In mode 0 it records a display: it
 * reads the stored campaign, saves the current time under a preference key, writes a new state
 * with the show count raised by one, and refreshes the repository cache. In any other mode it
 * loads a campaign by draft id and either shows it through TestInAppShower or shows an error text.
 * Both paths catch failures and log them, so nothing propagates to the caller.
 */
package inapp

import android.content.Context
import app.model.SdkInstance
import app.model.WrappedPayload
import app.model.WrappedValue
import support.ShowRequest
import app.logging.Logger2
import app.logs.ContextLogMessage
import app.models.CampaignData
import logs.DraftLogMessage
import logs.LogMessage
import com.xiaomi.push.service.H_2
import com.xiaomi.push.service.P_2
import repository.InAppRepository
import app.inapp.model.CampaignState
import storage.PreferenceStorage
import messages.PushUtils
import inapp.InAppUtils
import app.inapp.types.ViewState

internal class InAppTask(
    val context: Context,
    val instance: SdkInstance,
    val campaignId: String,
    val mode: Int
) : Runnable {

    override fun run() {
        // Every mode value other than 0 takes the draft-display path.
        when (mode) {
            0 -> {
                register(ViewState.SHOWN, context, instance, campaignId)
            }
            else -> {
                doVisibilityUpdate(context, instance, campaignId)
            }
        }
    }

    private fun doVisibilityUpdate(
        context: Context,
        sdkInstance: SdkInstance,
        campaignId: String
    ) {
        val byDraftId = TestInAppShower(context, sdkInstance, campaignId)
        try {
            val repository = InAppInstanceProvider.getCampaignRepository(context, sdkInstance)
            Logger2.log(sdkInstance.tagManager, 0, null, null, DraftLogMessage(byDraftId, 0), 7)
            // When in-app is disabled, the method returns without showing anything and without
            // writing a further log entry.
            if (ImageLoader.isInAppEnabled(context, sdkInstance)) {
                if (campaignId.isBlank()) {
                    Logger2.log(sdkInstance.tagManager, 0, null, null, DraftLogMessage(byDraftId, 1), 7)
                } else {
                    P_2(context, sdkInstance).s(listOf(campaignId))
                    // The result is null, a WrappedValue holding error text, or a WrappedPayload
                    // holding the campaign. A non-String value fails its cast and reaches the
                    // catch.
                    val payload = repository.fetchCampaignPayload(campaignId, PushUtils.getDeviceType(context), InAppUtils.getAppMeta(context, sdkInstance))
                    if (payload == null) {
                        TestInAppShower.showError("Something went wrong. Could not show in-app.\n Try again or Contact MoEngage Support. Draft-id: $campaignId")
                    } else {
                        // A result of any other type shows nothing, but the completion log below
                        // is still written.
                        when(payload) {
                            is WrappedValue -> {
                                TestInAppShower.showError("${payload.value as String} Draft-Id: $campaignId")
                            }
                            is WrappedPayload -> {
                                byDraftId.show(payload.payload as CampaignData)
                            }
                        }
                        Logger2.log(sdkInstance.tagManager, 0, null, null, DraftLogMessage(byDraftId, 2), 7)
                    }
                }
            }
        } catch (t: Throwable) {
            Logger2.log(sdkInstance.tagManager, 1, t, null, DraftLogMessage(byDraftId, 3), 4)
        }
    }

    private fun register(status: ViewState, context: Context, instance: SdkInstance, campaignId: String) {
        val byDraftId = ShowRequest(context, instance, campaignId)
        try {
            Logger2.log(
                instance.tagManager,
                0,
                null,
                null,
                LogMessage(byDraftId, 0),
                7
            )
            val nowInUTCMillis = PushUtils.currentMillis()
            val repository: InAppRepository = InAppInstanceProvider.getCampaignRepository(context, instance);
            // A campaign id that is not stored ends the method quietly, with no state change and
            // no log entry after the first.
            val campaignData = repository.getCampaign(campaignId)
                ?: return
            val meta = InAppUtils.toInAppCampaign(campaignData)
            (repository.localRepository as PreferenceStorage).preferences.putLong("MOE_LAST_IN_APP_SHOWN_TIME", nowInUTCMillis)
            // The count comes from the stored state: a campaign shown 2 times is saved with count
            // 3, the same timestamp as the preference, and its clicked flag unchanged. The
            // preference is written first, so a failure here still leaves the new last-shown time
            // saved.
            val updateRequest = repository.updateCampaignState(
                CampaignState(meta.campaignState.showCount + 1, nowInUTCMillis, meta.campaignState.isClicked),
                meta.campaignMeta.campaignId
            )
            // The cache is refreshed after the state write so that cached campaigns reflect the
            // new count and time.
            repository.updateCache()
            Logger2.log(
                instance.tagManager,
                0,
                null,
                null,
                ContextLogMessage(byDraftId, updateRequest, 1),
                7
            )
        } catch (e: Exception) {
            // Only Exception is caught here, while the draft path catches Throwable, so an Error
            // thrown during recording propagates.
            Logger2.log(
                instance.tagManager,
                1,
                e,
                null,
                LogMessage(byDraftId, 1),
                4
            )
        }
    }
}
