/*
 * Shared helpers for the adapters: a configured JSON instance, formatting of key/value data onto a
 * message, and serialization that falls back to String.valueOf. It also prints to the Android log
 * under a fixed tag, at the priority matching a level.
 */
package app.logging;

import configutil.ConfigLambdas;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.SerializationStrategy;

import kotlinx.serialization.json.Json;

import logsupport.LogSupplier;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import inapp.ResourceWrapper;

import java.util.Iterator;
import java.util.List;


import logmodel.LogDataItem;

import kotlinx.serialization.json.JsonKt;

import util.HashCombiner;

public abstract class LogUtils {
    public static final Json json = JsonKt.Json(Json.Default, new ConfigLambdas(8));

    /**
     * Appends one "{ key: " segment per item, in list order, each finished by HashCombiner.combine
     * with the item's value. An empty list returns the message unchanged.
     */
    public static final String appendLogData(String message, List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");
        Iterator it = list.iterator();
        while (it.hasNext()) {
            LogDataItem logDataItem = (LogDataItem) it.next();
            StringBuilder sb = new StringBuilder();
            sb.append(message);
            sb.append("{ ");
            sb.append(logDataItem.key);
            sb.append(": ");
            message = HashCombiner.combine(sb, logDataItem.value, "} ");
        }
        return message;
    }

    public static final String serialize(SerializationStrategy serializer, Object obj) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        try {
            // Only SerializationException is caught. It is logged at level 1 and
            // String.valueOf(obj) is returned, which gives "null" for a null object.
            return json.encodeToString(serializer, obj);
        } catch (SerializationException e) {
            ResourceWrapper resourceWrapper = Logger2.adapterRegistry;
            app.heartbeat.Logger2.logWithDefaults(1, e, null, new LogSupplier(12), 4);
            return String.valueOf(obj);
        }
    }

    public static final void printLog(int i, String subTag, String message, Throwable throwable) {
        String line;
        Intrinsics.checkNotNullParameter(subTag, "subTag");
        Intrinsics.checkNotNullParameter(message, "message");
        // A blank sub-tag is dropped rather than leaving a leading space.
        if (StringsKt.isBlank(subTag)) {
            line = message;
        } else {
            line = subTag + ' ' + message;
        }
        // This check comes after the line is built, so a blank message prints nothing even with a
        // sub-tag.
        if (StringsKt.isBlank(message)) {
            return;
        }
        // Levels 1 to 5 map to error, warn, info, debug and verbose, and only the error level
        // carries the throwable. Level 0 and any other number print nothing.
        if (i == 1) {
            if (throwable != null) {
                Log.e("MoEngage", line, throwable);
                return;
            } else {
                Log.e("MoEngage", line);
                return;
            }
        }
        if (i == 2) {
            Log.w("MoEngage", line);
            return;
        }
        if (i == 3) {
            Log.i("MoEngage", line);
        } else if (i == 4) {
            // Debug and verbose go through printLongMessage and are split. Error, warn and info
            // lines are sent whole.
            printLongMessage(3, line);
        } else {
            if (i != 5) {
                return;
            }
            printLongMessage(2, line);
        }
    }

    public static final void printLongMessage(int i, String text) {
        // Long text is printed in 4000-character chunks. A 9000-character text prints as 4000,
        // 4000, then 1000, and a text of 4000 or fewer prints once.
        while (text.length() > 4000) {
            String substring = text.substring(0, 4000);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            Log.println(i, "MoEngage", substring);
            text = text.substring(4000);
            Intrinsics.checkNotNullExpressionValue(text, "substring(...)");
        }
        Log.println(i, "MoEngage", text);
    }
}
