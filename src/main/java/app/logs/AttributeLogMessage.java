/*
 * Builds one log line about looking up an attribute by name, with a type code fixed at
 * construction choosing the wording. The store and the attribute name are kept in final fields and
 * read only when invoke runs, so the string is built again on each call.
 */
package app.logs;

import app.repository.LocalStorage;

import kotlin.jvm.functions.Function0;

public final class AttributeLogMessage implements Function0 {
    public final int type;
    public final LocalStorage store;
    public final String name;

    public AttributeLogMessage(LocalStorage preferenceStore, String str, int type) {
        this.type = type;
        this.store = preferenceStore;
        this.name = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only codes 0 and 1 have their own cases; any other code, such as 2 or -1, falls to the
        // getAttributeByName wording.
        switch (this.type) {
            case 0:
                StringBuilder sb = new StringBuilder();
                // The store's tag is read for every code, so a null store throws
                // NullPointerException whatever the code, while a null name is appended as the
                // text null.
                sb.append(this.store.tag);
                sb.append(" isAttributePresentInCache() : Checking if Attribute is present in cache: ");
                sb.append(this.name);
                return sb.toString();
            case 1:
                StringBuilder sb2 = new StringBuilder();
                sb2.append(this.store.tag);
                sb2.append(" getDeviceAttributeByName() : Attribute Name: ");
                sb2.append(this.name);
                return sb2.toString();
            default:
                StringBuilder sb3 = new StringBuilder();
                sb3.append(this.store.tag);
                sb3.append(" getAttributeByName() : Attribute name: ");
                sb3.append(this.name);
                return sb3.toString();
        }
    }
}
