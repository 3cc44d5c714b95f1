package com.bumptech.glide;

import android.content.Context;

import app.prefs.PreferenceEditor;
import app.prefs.PreferenceKey;

import java.util.Locale;

import kotlin.ResultKt;

/**
 * SDK helpers R8 merged into one class placed in Glide's package (not Glide code); other roles join with their own members.
 */
public final class b_2 {
    private b_2() {
    }

    /** A value as an attribute filter compares it: unchanged when case-sensitive, else lower-cased. */
    public static String z(String value, boolean caseSensitive) {
        // The root locale keeps lower-casing the same on every device, so "TITLE" becomes "title"
        // even under a Turkish locale. A null value throws here unless caseSensitive is true.
        return caseSensitive ? value : value.toLowerCase(Locale.ROOT);
    }

    /** A stored preference, or the default when none is stored under the key (the heartbeat store's reads). */
    public static Object I(PreferenceEditor prefs, PreferenceKey key, Object defaultValue) {
        Object value = prefs.get(key);
        // Any null read from the store gives the default, whether the key is missing or holds
        // null.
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
        // For example, ("A", "B") gives "A-B", ("A", null) gives "A", and two nulls give the
        // default name.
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

    /** Whether rich push templates use the decorated custom-view layouts, which Android 12 (API 31) and above require. */
    public static boolean r() {
        return android.os.Build.VERSION.SDK_INT >= 31;
    }

    /** The template layout for an instance: the one that leaves room for a large icon when large icons are shown, else the plain one. */
    public static int L(int layoutWithoutLargeIcon, int layoutWithLargeIcon, app.model.SdkInstance sdkInstance) {
        return sdkInstance.initConfig.push.meta.isLargeIconDisplayEnabled ? layoutWithLargeIcon : layoutWithoutLargeIcon;
    }

    /** A push text with its HTML markup turned into styled spans (compact mode: block elements take one line break). */
    public static android.text.Spanned x(String text) {
        return android.text.Html.fromHtml(text, android.text.Html.FROM_HTML_MODE_COMPACT);
    }
    /**
     * Before a push payload is read: the payload's values are read with the app's class loader (a
     * Bundle handed over from another process carries none).
     */
    public static void R(Context context, android.os.Bundle payload) {
        // A null context or payload leaves the bundle as it is.
        if (context != null && payload != null) {
            payload.setClassLoader(context.getClassLoader());
        }
    }

    /**
     * Stores the push opt-in state: the cached user attribute moe_push_opted that the next change
     * is compared with, and the device attribute sent to the backend (once per value).
     */
    public static void n0(Context context, app.model.SdkInstance sdkInstance, boolean isEnabled) {
        app.repository.LocalStorage storage = app.internal.SdkInstanceCaches.getController(context, sdkInstance).repository;
        // The cached value is the text "true" or "false", stamped with the current time.
        storage.addOrUpdateAttribute(new app.entities.AttributeEntity("moe_push_opted", String.valueOf(isEnabled),
                System.currentTimeMillis(), "BOOLEAN", app.batch.data.AttributeType.USER));
        new app.internal.DeviceAttributeHandler(sdkInstance).trackDeviceAttribute(context,
                new app.model.Attribute("moe_push_opted", isEnabled, app.batch.data.AttributeType.DEVICE));
    }

    /** Whether a remote-config template mode allows the larger rich push template heights. */
    public static boolean S(String mode) {
        // The match is exact and case-sensitive, so null, "LARGE" or any other mode gives false.
        return "large".equals(mode);
    }

    /**
     * Maps the font file behind uri read-only into memory; null when it cannot be opened.
     */
    public static java.nio.MappedByteBuffer Z(Context context, android.net.Uri uri) {
        // The descriptor and stream close on return, and the mapping stays valid after its channel
        // is closed.
        try (android.os.ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r", null)) {
            if (pfd == null) {
                return null;
            }
            try (java.io.FileInputStream stream = new java.io.FileInputStream(pfd.getFileDescriptor())) {
                java.nio.channels.FileChannel channel = stream.getChannel();
                return channel.map(java.nio.channels.FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (java.io.IOException e) {
            // Any I/O failure, including a file that cannot be found, also gives null.
            return null;
        }
    }
}
