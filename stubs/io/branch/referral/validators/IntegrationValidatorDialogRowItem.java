// Stand-in for Branch's integration-validator dialog row (its R8 static field a), as app.inapp2.DialogButtonListener reads it, with the details and more-info link that app.dialog.ViewActionClickListener shows.
package io.branch.referral.validators;

public class IntegrationValidatorDialogRowItem {
    public static int a;
    public static int rowCount;
    public String detailsMessage;
    public String moreInfoLink;
}
