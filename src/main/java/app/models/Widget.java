/*
 * Pairs a widget's item type with its in-app content, with equality and hashing over both fields.
 */
package app.models;

import app.carousel.InAppContent;

import kotlin.jvm.internal.Intrinsics;

import widget.ItemType;

public final class Widget {

    /** 此窗口小部件的类型 */
    public final ItemType type;

    /** 此窗口小部件的内容 */
    public final InAppContent inAppWidget;

    /**
     * Only inAppWidget is null-checked; hashCode calls type.hashCode, so type must be non-null
     * before hashing.
     */
    public Widget(ItemType type, InAppContent inAppWidget) {
        Intrinsics.checkNotNullParameter(inAppWidget, "inAppWidget");
        this.type = type;
        this.inAppWidget = inAppWidget;
    }

    /**
     * Returns the stored content itself under the name getComponent.
     */
    public final InAppContent getComponent() {
        return inAppWidget;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Widget)) return false;

        ItemType type = ((Widget) other).type;
        if (this.type != type) return false;
        if (!Intrinsics.areEqual(inAppWidget, ((Widget) other).inAppWidget)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // The result is 31 times type's hash plus inAppWidget's hash, the same value the usual
        // 31-based fold over these two fields gives.
        return inAppWidget.hashCode() + type.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "Widget(type=" + type + ", inAppWidget=" + inAppWidget + ")";
    }
}
