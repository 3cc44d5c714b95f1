/*
 * Picks an in-app controller log line about one campaign by kind, putting the campaign's toString
 * into the text for the context-change cases.
 */
package inappmessages;

import kotlin.jvm.functions.Function0;

/**
 * In-app controller log texts about one campaign, chosen by kind.
 */
public final class CampaignMessage implements Function0 {
    public final int kind;
    public final Object controller;
    public final Object campaign;

    public CampaignMessage(int kind, Object controller, Object campaign) {
        this.kind = kind;
        this.controller = controller;
        this.campaign = campaign;
    }

    @Override
    public final Object invoke() {
        // Kind 28 logs a campaign being checked against the current contexts and 29 one whose
        // contexts no longer match; any other kind returns only the bare tag, so an unknown kind
        // still logs without failing.
        switch (this.kind) {
            case 28:
                return "InApp_InAppController onContextChanged(): checking campaign with contexts " + this.campaign;
            case 29:
                return "InApp_InAppController onContextChanged(): contexts no longer match campaign " + this.campaign;
            default:
                return "InApp_InAppController";
        }
    }
}
