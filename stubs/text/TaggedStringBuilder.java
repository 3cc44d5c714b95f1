// Stand-in for the R8 name helpers of the Branch enums that enum unboxing turned into ints 1..n (content schema, currency, product category, condition), as app.parcel.MultiTypeParcelCreator matches parcelled names with them; the stand-in's names are the enum's and the int.
package text;

public final class TaggedStringBuilder {
    private TaggedStringBuilder() {
    }

    public static String contentSchemaName(int value) {
        return "CONTENT_SCHEMA_" + value;
    }

    public static String productCategoryName(int value) {
        return "PRODUCT_CATEGORY_" + value;
    }

    public static String conditionName(int value) {
        return "CONDITION_" + value;
    }

    public static String currencyName(int value) {
        return value == 0 ? null : "CURRENCY_" + value;
    }

    /** The currency of a name written by currencyName; 0 (none) for null or an unknown name. */
    public static int currencyFromName(String name) {
        if (name != null && name.startsWith("CURRENCY_")) {
            try {
                return Integer.parseInt(name.substring(9));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }
}
