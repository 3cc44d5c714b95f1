// SDK helpers R8 merged into one class placed in Glide's package (not Glide code); other roles join with their own members.
package com.bumptech.glide;

import android.content.Context;

import app.prefs.PreferenceEditor;
import app.prefs.PreferenceKey;

import java.util.Locale;

import kotlin.ResultKt;

public final class b_2 {
    private b_2() {
    }

    /** A value as an attribute filter compares it: unchanged when case-sensitive, else lower-cased. */
    public static String z(String value, boolean caseSensitive) {
        return caseSensitive ? value : value.toLowerCase(Locale.ROOT);
    }

    /** A stored preference, or the default when none is stored under the key (the heartbeat store's reads). */
    public static Object I(PreferenceEditor prefs, PreferenceKey key, Object defaultValue) {
        Object value = prefs.get(key);
        return value != null ? value : defaultValue;
    }

    /** Rethrows the exception that a failed coroutine result carries (Kotlin's Result.throwOnFailure). */
    public static void p0(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** A coroutine result that carries the failure (Kotlin's createFailure). */
    public static Object p(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** The crash reporter's logger lookup before it logs an uncaught exception; its logging is done by the caller, so nothing is kept. */
    public static void a0() {
    }

    /** The thread name of the network pool: the parts given, joined by '-', or the default name. */
    public static String M(String prefix, String suffix) {
        if (prefix == null && suffix == null) {
            return "Messaging-Network-Io";
        }
        if (prefix == null || suffix == null) {
            return prefix != null ? prefix : suffix;
        }
        return prefix + "-" + suffix;
    }

    /** The app's name as the launcher shows it; an empty text when the package manager has none. */
    public static String y(Context context) {
        CharSequence label = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
        return label != null ? label.toString() : "";
    }
}
