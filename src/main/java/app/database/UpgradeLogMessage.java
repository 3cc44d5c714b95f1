/*
 * Supplies, on demand, the text of log lines emitted during DatabaseHelper's version upgrades and
 * the creation of further tables. The constructor stores the helper and an int selector. invoke()
 * either appends a fixed label to the helper's current tag or hands the helper to one of
 * DatabaseHelper's static log builders.
 */
package app.database;

import kotlin.jvm.functions.Function0;

public final class UpgradeLogMessage implements Function0 {
    /**
     * Values 0 to 28 each pick a case; any other value, such as 29 or -1, goes to
     * DatabaseHelper.onUpgradeLog.
     */
    public final int type;
    /**
     * Dereferenced on every invoke(), so a null helper throws NullPointerException there, or
     * inside the static builder for the delegating cases.
     */
    public final DatabaseHelper helper;

    public UpgradeLogMessage(DatabaseHelper helper, int type) {
        this.type = type;
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        // Apart from the delegating cases, each branch appends the tag and then a label starting
        // with a space; with tag X and selector 11 the result is "X createCardsTable() : ".
        switch (this.type) {

            // Selector 0 names upgradeToVersion16, so the order of selectors does not follow
            // version numbers.
            case 0:
                DatabaseHelper mUpgradeToVersion2 = helper;
                StringBuilder sb = new StringBuilder();
                sb.append(mUpgradeToVersion2.tag);
                sb.append(" upgradeToVersion16() : ");
                return sb.toString();

            case 1:
                DatabaseHelper mCreateSyncedCrashTable = helper;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(mCreateSyncedCrashTable.tag);
                sb2.append(" createSyncedCrashTable() : ");
                return sb2.toString();

            // Selectors 2 and 3 produce identical upgradeToVersion8 text, as do 6 and 7 for
            // upgradeToVersion3, so the text alone does not reveal which selector was used.
            case 2:
                DatabaseHelper mUpgradeToVersion8 = helper;
                StringBuilder sb3 = new StringBuilder();
                sb3.append(mUpgradeToVersion8.tag);
                sb3.append(" upgradeToVersion8() : ");
                return sb3.toString();

            case 3:
                DatabaseHelper mUpgradeToVersion82 = helper;
                StringBuilder sb4 = new StringBuilder();
                sb4.append(mUpgradeToVersion82.tag);
                sb4.append(" upgradeToVersion8() : ");
                return sb4.toString();

            case 4:
                DatabaseHelper mUpgradeToVersion142 = helper;
                StringBuilder sb5 = new StringBuilder();
                sb5.append(mUpgradeToVersion142.tag);
                sb5.append(" upgradeToVersion14() : ");
                return sb5.toString();

            case 5:
                DatabaseHelper mCreateCrashDataTable = helper;
                StringBuilder sb6 = new StringBuilder();
                sb6.append(mCreateCrashDataTable.tag);
                sb6.append(" createCrashDataTable() : ");
                return sb6.toString();

            case 6:
                DatabaseHelper mUpgradeToVersion32 = helper;
                StringBuilder sb7 = new StringBuilder();
                sb7.append(mUpgradeToVersion32.tag);
                sb7.append(" upgradeToVersion3() : ");
                return sb7.toString();

            case 7:
                DatabaseHelper mUpgradeToVersion33 = helper;
                StringBuilder sb8 = new StringBuilder();
                sb8.append(mUpgradeToVersion33.tag);
                sb8.append(" upgradeToVersion3() : ");
                return sb8.toString();

            // Selectors 8 to 12 each name one table-creation step with an empty message after the
            // colon.
            case 8:
                DatabaseHelper mCreateAttributeCacheTableIfRequired = helper;
                StringBuilder sb9 = new StringBuilder();
                sb9.append(mCreateAttributeCacheTableIfRequired.tag);
                sb9.append(" createAttributeCacheTableIfRequired() : ");
                return sb9.toString();

            case 9:
                DatabaseHelper mCreateTriggerCampaignPathTable = helper;
                StringBuilder sb10 = new StringBuilder();
                sb10.append(mCreateTriggerCampaignPathTable.tag);
                sb10.append(" createTriggerCampaignPathTable() : ");
                return sb10.toString();

            case 10:
                DatabaseHelper mCreateDeviceTriggerTable = helper;
                StringBuilder sb11 = new StringBuilder();
                sb11.append(mCreateDeviceTriggerTable.tag);
                sb11.append(" createDeviceTriggerTable() : ");
                return sb11.toString();

            case 11:
                DatabaseHelper mCreateCardsTable = helper;
                StringBuilder sb12 = new StringBuilder();
                sb12.append(mCreateCardsTable.tag);
                sb12.append(" createCardsTable() : ");
                return sb12.toString();

            case 12:
                DatabaseHelper mCreateInAppV2Table = helper;
                StringBuilder sb13 = new StringBuilder();
                sb13.append(mCreateInAppV2Table.tag);
                sb13.append(" createInAppV2Table() : ");
                return sb13.toString();

            // Selectors 13 and 15 share the upgradeToVersion20 prefix, while 14 builds its text
            // inside DatabaseHelper.upgradeToVersion20Log.
            case 13:
                DatabaseHelper mUpgradeToVersion202 = helper;
                StringBuilder sb14 = new StringBuilder();
                sb14.append(mUpgradeToVersion202.tag);
                sb14.append(" upgradeToVersion20() : ");
                return sb14.toString();

            case 14:
                DatabaseHelper mUpgradeToVersion222 = helper;
                return DatabaseHelper.upgradeToVersion20Log(mUpgradeToVersion222);

            case 15:
                DatabaseHelper mUpgradeToVersion203 = helper;
                StringBuilder sb15 = new StringBuilder();
                sb15.append(mUpgradeToVersion203.tag);
                sb15.append(" upgradeToVersion20() : ");
                return sb15.toString();

            case 16:
                DatabaseHelper mUpgradeToVersion232 = helper;
                StringBuilder sb16 = new StringBuilder();
                sb16.append(mUpgradeToVersion232.tag);
                sb16.append(" upgradeToVersion23() : ");
                return sb16.toString();

            // One of only three labels here with words after the colon, making it a complete
            // message that reports the INAPP_STATS version column.
            case 17:
                DatabaseHelper mUpgradeToVersion233 = helper;
                StringBuilder sb17 = new StringBuilder();
                sb17.append(mUpgradeToVersion233.tag);
                sb17.append(" upgradeToVersion23() : Added version column to INAPP_STATS table");
                return sb17.toString();

            // Delegates to DatabaseHelper.upgradeToVersion23Log; selectors 16 and 19 give the
            // plain upgradeToVersion23 prefix.
            case 18:
                DatabaseHelper mUpgradeToVersion201 = helper;
                return DatabaseHelper.upgradeToVersion23Log(mUpgradeToVersion201);

            case 19:
                DatabaseHelper mUpgradeToVersion234 = helper;
                StringBuilder sb18 = new StringBuilder();
                sb18.append(mUpgradeToVersion234.tag);
                sb18.append(" upgradeToVersion23() : ");
                return sb18.toString();

            // A complete message with no room for extra detail: the label already states that the
            // target version is not valid.
            case 20:
                DatabaseHelper mOnUpgrade3 = helper;
                StringBuilder sb19 = new StringBuilder();
                sb19.append(mOnUpgrade3.tag);
                sb19.append(" onUpgrade() : Not a valid version to upgrade to");
                return sb19.toString();

            case 21:
                DatabaseHelper mUpgradeToVersion221 = helper;
                StringBuilder sb20 = new StringBuilder();
                sb20.append(mUpgradeToVersion221.tag);
                sb20.append(" upgradeToVersion22() : ");
                return sb20.toString();

            // Selectors 21 and 23 share the upgradeToVersion22 prefix, and 22 is built by
            // DatabaseHelper.upgradeToVersion22Log.
            case 22:
                DatabaseHelper mUpgradeToVersion223 = helper;
                return DatabaseHelper.upgradeToVersion22Log(mUpgradeToVersion223);

            case 23:
                DatabaseHelper mUpgradeToVersion235 = helper;
                StringBuilder sb21 = new StringBuilder();
                sb21.append(mUpgradeToVersion235.tag);
                sb21.append(" upgradeToVersion22() : ");
                return sb21.toString();

            // Selectors 24 and 25 return the same upgradeToVersion18 label.
            case 24:
                DatabaseHelper mUpgradeToVersion18 = helper;
                StringBuilder sb22 = new StringBuilder();
                sb22.append(mUpgradeToVersion18.tag);
                sb22.append(" upgradeToVersion18() : ");
                return sb22.toString();

            case 25:
                DatabaseHelper mUpgradeToVersion182 = helper;
                StringBuilder sb23 = new StringBuilder();
                sb23.append(mUpgradeToVersion182.tag);
                sb23.append(" upgradeToVersion18() : ");
                return sb23.toString();

            case 26:
                DatabaseHelper mAddCampaignIdToMessageTable = helper;
                StringBuilder sb24 = new StringBuilder();
                sb24.append(mAddCampaignIdToMessageTable.tag);
                sb24.append(" addCampaignIdToMessageTable() : ");
                return sb24.toString();

            // Unlike the others, this label has no space before the colon, giving "X
            // upgradeToVersion24(): ".
            case 27:
                DatabaseHelper mUpgradeToVersion24 = helper;
                StringBuilder sb25 = new StringBuilder();
                sb25.append(mUpgradeToVersion24.tag);
                sb25.append(" upgradeToVersion24(): ");
                return sb25.toString();

            // The third complete message, reporting the attribute level column added to
            // ATTRIBUTE_CACHE.
            case 28:
                DatabaseHelper mUpgradeToVersion242 = helper;
                StringBuilder sb26 = new StringBuilder();
                sb26.append(mUpgradeToVersion242.tag);
                sb26.append(" upgradeToVersion24(): Added attribute level column to ATTRIBUTE_CACHE table");
                return sb26.toString();

            // Every unlisted selector reaches DatabaseHelper.onUpgradeLog, so an out-of-range
            // number still produces a message.
            default:
                DatabaseHelper mOnUpgrade = helper;
                return DatabaseHelper.onUpgradeLog(mOnUpgrade);
        }
    }
}
