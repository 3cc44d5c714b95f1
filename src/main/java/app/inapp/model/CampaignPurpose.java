// Why a campaign exists beyond showing content; a push opt-in campaign asks for the notification permission.
package app.inapp.model;

public enum CampaignPurpose {
    PUSH_OPT_IN
}
