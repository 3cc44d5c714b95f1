package g5

import android.content.Context
import app.inapp.model.EvaluationStatusCode
import app.model.SdkInstance
import campaign.Campaign

/**
 * The R8 names InAppDao.kt writes for campaign choice: screen orientation, the screen-check failure and the log texts of the choice.
 */
object b0_2 {
    /** The current screen orientation of the app. */
    @JvmStatic
    fun e(context: Context): Int = context.resources.configuration.orientation
}

object p {
    /** No screen is known, so none of the campaigns could be checked: each is logged as failed on the screen check. */
    @JvmStatic
    fun a(campaigns: List<Campaign>, sdkInstance: SdkInstance) {
        val logger = inapp.InAppInstanceProvider.getLogger(sdkInstance)
        for (campaign in campaigns) {
            // Every campaign is logged under the INVALID_SCREEN name; an empty list logs nothing.
            logger.logEvaluationStageFailure(campaign, EvaluationStatusCode.INVALID_SCREEN.name)
        }
    }
}

private const val TAG = "InApp_InAppDao"

class c0_2(private val owner: Any, private val kind: Int) : () -> String {
    override fun invoke(): String = "$TAG selectCampaignToShow() : no campaigns to choose from"
}

class q(private val evaluator: Any, private val kind: Int) : () -> String {
    /**
     * Kinds other than 0 and 7 end the text right after the method name.
     */
    override fun invoke(): String = "$TAG selectCampaignToShow() : " + when (kind) {
        0 -> "choosing a campaign to show"
        7 -> "no screen name, campaigns cannot be checked"
        else -> ""
    }
}

class m_2(private val logger: Any, private val kind: Int) : () -> String {
    override fun invoke(): String = "InApp_DeliveryLogger updateStatForCampaign() : stats logging is disabled"
}

class d0_2(private val owner: Any, private val campaign: Campaign, private val kind: Int) : () -> String {
    /**
     * Kind 1 is the check-start text; any other kind reports the campaign as having no position.
     */
    override fun invoke(): String = "$TAG shouldShowCampaign() : " + when (kind) {
        1 -> "checking position of campaign ${campaign.campaignId}"
        else -> "campaign ${campaign.campaignId} has no position"
    }
}

class e0_2(
    private val owner: Any,
    private val campaign: Campaign,
    private val positionInUse: Boolean,
    private val positionProcessing: Boolean,
    private val shownOnScreen: Boolean,
    private val visible: Boolean,
    private val result: Boolean
) : () -> String {
    /**
     * Lists each input of the show decision next to its result, in the order the constructor takes
     * them.
     */
    override fun invoke(): String =
        "$TAG shouldShowCampaign() : campaign ${campaign.campaignId} position in use: $positionInUse, processing: " +
            "$positionProcessing, shown on screen: $shownOnScreen, visible: $visible, will show: $result"
}
