/*
 * Holds two fixed integer arrays of attribute ids. The static initializer fills them once, and
 * callers share them.
 */
package app.attr;

/**
 * Abstract and without members of its own, so it is used only through its static fields.
 */
public abstract class StyleAttrs {
    public static final int[] attrIdsPrimary;
    public static final int[] attrIdsSecondary;

    static {
        attrIdsPrimary = new int[]{0x7F0402D4, 0x7F0404A9};
        attrIdsSecondary = new int[]{0x10100B3, 0x7F0402E7, 0x7F0402E8, 0x7F0402E9, 0x7F04031A, 0x7F040324, 0x7F040325};
    }
}
