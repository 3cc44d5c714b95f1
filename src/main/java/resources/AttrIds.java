/*
 * Holds one fixed array of twelve integer attribute identifiers, published as a shared static
 * field for lookup by index.
 */
package resources;

public abstract class AttrIds {
    public static final int[] styleableAttrs = {
            16842948,
            16842987,
            16842993,
            2130969122,
            2130969123,
            2130969124,
            2130969125,
            2130969126,
            2130969318,
            2130969655,
            2130969737,
            2130969748
    };
}
