package app.inapp.data

import android.content.Context
import android.view.View
import app.logging.Logger2
import campaign.CampaignMeta

/**
 * Takes a native in-app off the screen when its video cannot be played: detaches the view, cancels its auto-dismiss and tells the listeners.
 */
class VideoFailureDismisser(private val viewHandler: ViewHandler) {
    private val tag = "InApp_9.4.0_ViewHandler"

    /** Named for the video path that calls it: the in-app whose video failed to load is dismissed. */
    fun loadVideo(context: Context, view: View, meta: CampaignMeta) {
        Logger2.log(viewHandler.sdkInstance.tagManager) { "$tag loadVideo() : video failed, dismissing ${meta.campaignId}" }
        // Goes through dismissCampaign, so auto-dismiss runnables are cancelled and listeners
        // told, not only the view detached.
        viewHandler.dismissCampaign(context, view, meta)
    }
}
