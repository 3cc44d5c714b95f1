/*
 * Holds six fixed two-entry key lists, one for each campaign attribute (source, campaign, medium,
 * id, content and term), set once when the class loads.
 */
package analytics.session;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class UtmKeys {
    public static final List campaignKeys;
    public static final List contentKeys;
    public static final List idKeys;
    public static final List mediumKeys;
    public static final List sourceKeys;
    public static final List termKeys;

    static {
        // Each list puts the utm_-prefixed key first and the bare key second, and listOf keeps
        // that order for any code that walks the list.
        String[] strArr = {"utm_source", "source"};
        List arrayList = CollectionsKt.listOf(strArr);
        String[] elements2 = {"utm_campaign", "campaign"};
        List arrayList2 = CollectionsKt.listOf(elements2);
        String[] elements3 = {"utm_medium", "medium"};
        List arrayList3 = CollectionsKt.listOf(elements3);
        String[] elements4 = {"utm_id", "id"};
        List arrayList4 = CollectionsKt.listOf(elements4);
        String[] elements5 = {"utm_content", "content"};
        List arrayList5 = CollectionsKt.listOf(elements5);
        String[] elements6 = {"utm_term", "term"};
        List arrayList6 = CollectionsKt.listOf(elements6);
        sourceKeys = arrayList;
        campaignKeys = arrayList2;
        mediumKeys = arrayList3;
        idKeys = arrayList4;
        contentKeys = arrayList5;
        termKeys = arrayList6;
    }
}
