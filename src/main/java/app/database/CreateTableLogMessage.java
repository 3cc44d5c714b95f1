/*
 * Supplies, on demand, the text of a log line emitted while DatabaseHelper creates or upgrades its
 * tables. The constructor pins the helper and an int selector. invoke() reads the helper's tag at
 * call time and appends a fixed label naming one step, so no string is built until invoke() runs.
 */
package app.database;

import kotlin.jvm.functions.Function0;

public final class CreateTableLogMessage implements Function0 {
    /**
     * Values 0 to 24 each pick a label; any other value, negatives included, yields the
     * createBatchDataTable label.
     */
    public final int type;
    /**
     * Read on every invoke(), so the message carries whatever tag the helper holds at that moment.
     * A null helper makes invoke() throw NullPointerException.
     */
    public final DatabaseHelper helper;

    public CreateTableLogMessage(DatabaseHelper helper, int type) {
        this.type = type;
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        // Each branch appends the tag and then a label that starts with a space, which separates
        // the two; with a tag of X and selector 1 the result is "X onUpgrade() : ". A null tag
        // appends the text "null".
        switch (this.type) {

            // Selector 0 names upgradeToVersion24, so labels are not ordered by version and
            // callers must pass the exact number for the step they mean.
            case 0:
                DatabaseHelper mUpgradeToVersion2 = this.helper;
                StringBuilder sb = new StringBuilder();
                sb.append(mUpgradeToVersion2.tag);
                sb.append(" upgradeToVersion24() : ");
                return sb.toString();

            case 1:
                DatabaseHelper mOnUpgrade = this.helper;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(mOnUpgrade.tag);
                sb2.append(" onUpgrade() : ");
                return sb2.toString();

            case 2:
                DatabaseHelper mCreateTestInAppDataPointsTable = this.helper;
                StringBuilder sb3 = new StringBuilder();
                sb3.append(mCreateTestInAppDataPointsTable.tag);
                sb3.append(" createTestInAppDataPointsTable() : ");
                return sb3.toString();

            case 3:
                DatabaseHelper mCreateCampaignListTable = this.helper;
                StringBuilder sb4 = new StringBuilder();
                sb4.append(mCreateCampaignListTable.tag);
                sb4.append(" createCampaignListTable() : ");
                return sb4.toString();

            case 4:
                DatabaseHelper mCreateInAppStatsTable = this.helper;
                StringBuilder sb5 = new StringBuilder();
                sb5.append(mCreateInAppStatsTable.tag);
                sb5.append(" createInAppStatsTable() : ");
                return sb5.toString();

            case 5:
                DatabaseHelper mCreateTestInAppBatchDataTable = this.helper;
                StringBuilder sb6 = new StringBuilder();
                sb6.append(mCreateTestInAppBatchDataTable.tag);
                sb6.append(" createTestInAppBatchDataTable() : ");
                return sb6.toString();

            case 6:
                DatabaseHelper mCreateCustomDeviceAttributeTable = this.helper;
                StringBuilder sb7 = new StringBuilder();
                sb7.append(mCreateCustomDeviceAttributeTable.tag);
                sb7.append(" createCustomDeviceAttributeTable() : ");
                return sb7.toString();

            // Selectors 7 and 8 produce identical text, so the log line alone cannot tell which of
            // the two was used.
            case 7:
                DatabaseHelper mUpgradeToVersion6 = this.helper;
                StringBuilder sb8 = new StringBuilder();
                sb8.append(mUpgradeToVersion6.tag);
                sb8.append(" upgradeToVersion6() : ");
                return sb8.toString();

            case 8:
                DatabaseHelper mUpgradeToVersion62 = this.helper;
                StringBuilder sb9 = new StringBuilder();
                sb9.append(mUpgradeToVersion62.tag);
                sb9.append(" upgradeToVersion6() : ");
                return sb9.toString();

            case 9:
                DatabaseHelper mCreateTemplateCampaignListTable = this.helper;
                StringBuilder sb10 = new StringBuilder();
                sb10.append(mCreateTemplateCampaignListTable.tag);
                sb10.append(" createTemplateCampaignListTable() : ");
                return sb10.toString();

            // Selectors 9 to 15 each name one table-creation step; none of them adds text after
            // the colon.
            case 10:
                DatabaseHelper mCreateDeviceAttributeTable = this.helper;
                StringBuilder sb11 = new StringBuilder();
                sb11.append(mCreateDeviceAttributeTable.tag);
                sb11.append(" createDeviceAttributeTable() : ");
                return sb11.toString();

            case 11:
                DatabaseHelper mCreateInAppV3Table = this.helper;
                StringBuilder sb12 = new StringBuilder();
                sb12.append(mCreateInAppV3Table.tag);
                sb12.append(" createInAppV3Table() : ");
                return sb12.toString();

            // This is the only selector here whose label has words after the colon, making it a
            // complete message rather than a prefix; selector 21 gives the bare onCreate prefix.
            case 12:
                DatabaseHelper mOnCreate = this.helper;
                StringBuilder sb13 = new StringBuilder();
                sb13.append(mOnCreate.tag);
                sb13.append(" onCreate() : Creating database");
                return sb13.toString();

            case 13:
                DatabaseHelper mCreateInboxTable = this.helper;
                StringBuilder sb14 = new StringBuilder();
                sb14.append(mCreateInboxTable.tag);
                sb14.append(" createInboxTable() : ");
                return sb14.toString();

            case 14:
                DatabaseHelper mCreateDataPointsTable = this.helper;
                StringBuilder sb15 = new StringBuilder();
                sb15.append(mCreateDataPointsTable.tag);
                sb15.append(" createDataPointsTable() : ");
                return sb15.toString();

            case 15:
                DatabaseHelper mCreateKeyValueTable = this.helper;
                StringBuilder sb16 = new StringBuilder();
                sb16.append(mCreateKeyValueTable.tag);
                sb16.append(" createKeyValueTable() : ");
                return sb16.toString();

            // Selector 16 ends with " : ", while 17 ends with a bare space, so the two
            // upgradeToVersion5 lines differ only by the colon.
            case 16:
                DatabaseHelper mUpgradeToVersion5 = this.helper;
                StringBuilder sb17 = new StringBuilder();
                sb17.append(mUpgradeToVersion5.tag);
                sb17.append(" upgradeToVersion5() : ");
                return sb17.toString();

            case 17:
                DatabaseHelper mUpgradeToVersion52 = this.helper;
                StringBuilder sb18 = new StringBuilder();
                sb18.append(mUpgradeToVersion52.tag);
                sb18.append(" upgradeToVersion5() ");
                return sb18.toString();

            // Selectors 18 and 19 return the same portUserAttributeUniqueId label.
            case 18:
                DatabaseHelper mPortUserAttributeUniqueId = this.helper;
                StringBuilder sb19 = new StringBuilder();
                sb19.append(mPortUserAttributeUniqueId.tag);
                sb19.append(" portUserAttributeUniqueId() : ");
                return sb19.toString();

            case 19:
                DatabaseHelper mPortUserAttributeUniqueId2 = this.helper;
                StringBuilder sb20 = new StringBuilder();
                sb20.append(mPortUserAttributeUniqueId2.tag);
                sb20.append(" portUserAttributeUniqueId() : ");
                return sb20.toString();

            // Selector 20 is the only one naming addCampaignTagColumnIfRequired.
            case 20:
                DatabaseHelper mAddCampaignTagColumnIfRequired = this.helper;
                StringBuilder sb21 = new StringBuilder();
                sb21.append(mAddCampaignTagColumnIfRequired.tag);
                sb21.append(" addCampaignTagColumnIfRequired() : ");
                return sb21.toString();

            case 21:
                DatabaseHelper mOnCreate2 = this.helper;
                StringBuilder sb22 = new StringBuilder();
                sb22.append(mOnCreate2.tag);
                sb22.append(" onCreate() : ");
                return sb22.toString();

            // As with 16 and 17, selector 22 keeps the trailing colon and 23 drops it.
            case 22:
                DatabaseHelper mUpgradeToVersion7 = this.helper;
                StringBuilder sb23 = new StringBuilder();
                sb23.append(mUpgradeToVersion7.tag);
                sb23.append(" upgradeToVersion7() : ");
                return sb23.toString();

            case 23:
                DatabaseHelper mUpgradeToVersion72 = this.helper;
                StringBuilder sb24 = new StringBuilder();
                sb24.append(mUpgradeToVersion72.tag);
                sb24.append(" upgradeToVersion7() ");
                return sb24.toString();

            // Selector 24 is the last explicit case; 25 and above fall through to the default
            // branch.
            case 24:
                DatabaseHelper mUpgradeToVersion9 = this.helper;
                StringBuilder sb25 = new StringBuilder();
                sb25.append(mUpgradeToVersion9.tag);
                sb25.append(" upgradeToVersion9() : ");
                return sb25.toString();

            // Every unlisted selector, such as 25 or -1, lands here. A mistyped selector still
            // yields a message, but that message names createBatchDataTable.
            default:
                DatabaseHelper mCreateBatchDataTable = this.helper;
                StringBuilder sb26 = new StringBuilder();
                sb26.append(mCreateBatchDataTable.tag);
                sb26.append(" createBatchDataTable() : ");
                return sb26.toString();
        }
    }
}
