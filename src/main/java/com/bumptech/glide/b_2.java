// SDK helpers R8 merged into one class placed in Glide's package (not Glide code); other roles join with their own members.
package com.bumptech.glide;

import java.util.Locale;

public final class b_2 {
    private b_2() {
    }

    /** A value as an attribute filter compares it: unchanged when case-sensitive, else lower-cased. */
    public static String z(String value, boolean caseSensitive) {
        return caseSensitive ? value : value.toLowerCase(Locale.ROOT);
    }
}
