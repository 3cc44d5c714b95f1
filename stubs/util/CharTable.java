// Stand-in for Glide's Util (its hex digit table), whose class the key pool touches before it is built.
package util;

public final class CharTable {
    public static final char[] VALUES = "0123456789abcdef".toCharArray();

    private CharTable() {
    }
}
