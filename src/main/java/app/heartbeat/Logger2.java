/*
 * Gathers several unrelated callbacks behind one shared instance. It parses notification action
 * JSON into Action subclasses, parses tracking settings JSON with defaults, and matches campaign
 * attribute filters. It also wraps named registrar components, feeds asset descriptors to media
 * readers and offers a flag-driven logging helper. The parsers and evaluate report through
 * logWithDefaults or SdkLogger; otherwise the methods share no state.
 */
package app.heartbeat;

import app.action.Action;
import app.action.CallAction;
import app.action.CopyAction;
import app.action.CouponAction;
import app.action.CustomAction;
import app.action.NavigateAction;
import app.action.PlaceholderAction;
import app.action.RemindLaterAction;
import app.action.ShareAction;
import app.action.SnoozeAction;
import app.action.TrackAction;
import app.condition.ConditionEvaluator;
import app.condition.FilterMessage;
import kotlin.jvm.functions.Function0;
import app.dispatch.ComponentDefinition;
import app.dispatch.InstanceFactory;
import app.dispatch.PushModuleHolder;
import app.dispatch.WrappedFactory;
import app.filter.CampaignAttributeFilter;
import app.filter.FilterOperator;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import app.logging.LogAdapter;
import app.markup.SpannableSequence;
import app.media.DataSourceSetter;
import app.push.notify.LogMessageSupplier;
import inapp.ResourceWrapper;
import app.evaluator.SdkLogger;
import app.core.support.DigitCountError;
import app.core.support.ConditionMessageSupplier;
import logsupport.LogSupplier;
import app.sync.MultiSourceMessage;
import kotlin.text.StringsKt;
import app.tracking.IdentifierTrackingPreference;
import app.tracking.SettingsParser;
import app.tracking.TrackingSettings;

import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.razorpay.h0_2;
import com.xiaomi.push.service.o0_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Logger2 implements SettingsParser, com.razorpay.g_2, DataSourceSetter, ConditionEvaluator, InstanceFactory {
    
    /**
     * Shared singleton; the class holds no instance fields, so calls through it are independent.
     */
    public static final Logger2 instance = new Logger2();

    // Flag bits pick defaults: 1 for the level, 2 for the error, 4 for the details supplier.
    public static void logWithDefaults(int level, Throwable error, Function0 listSupplier, Function0 message, int flags) {
        Function0 details = listSupplier;
        final ResourceWrapper registry = app.logging.Logger2.adapterRegistry;
        // Example: flags 6 (bits 2 and 4) keep the given level, drop the error and swap in
        // LogSupplier(14) as details. Bit 1 would instead force level 5.
        int logLevel = (flags & 1) != 0 ? 5 : level;
        Throwable cause = (flags & 2) != 0 ? null : error;
        if ((flags & 4) != 0) {
            details = new LogSupplier(14);
        }
        ResourceWrapper adapters = app.logging.Logger2.adapterRegistry;
        // getClass() acts as a null check, throwing before the try if the registry is missing.
        adapters.getClass();
        try {
            // The message and details suppliers are invoked again for each adapter that accepts
            // the level. Nothing thrown inside this loop reaches the caller, though a throw ends
            // the loop for the remaining adapters.
            Iterator it = ((java.util.Set) adapters.wrapped).iterator();
            while (it.hasNext()) {
                LogAdapter adapter = (LogAdapter) it.next();
                if (adapter.isLoggable(logLevel)) {
                    adapter.log(logLevel, "", (String) message.invoke(), (List) details.invoke(), cause);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public Action parseAction(JSONObject json) throws JSONException {
        // A blank name returns null without logging, while an unrecognized non-blank name is
        // logged below. Matching is case-sensitive, so "Call" is unrecognized.
        String name = json.getString("name");
        if (name != null && !StringsKt.isBlank(name)) {
            switch (name) {
                case "call": {
                    Action action = new Action(name, json);

                    // Value fields read with getString are required: a missing value throws
                    // JSONException out of parseAction rather than returning null.
                    String value = json.getString("value");
                    return new CallAction(action, value);
                }
                case "coupon": {
                    Action action = new Action(name, json);

                    String value = json.getString("value");
                    return new CouponAction(action, value);
                }
                case "copy": {
                    Action action = new Action(name, json);

                    String value = json.getString("value");
                    return new CopyAction(action, value);
                }
                case "custom": {
                    Action action = new Action(name, json);

                    String value = json.getString("value");
                    return new CustomAction(action, value);
                }
                case "navigate": {
                    Action action = new Action(name, json);

                    String type = json.getString("type");

                    String value = json.getString("value");
                    Bundle bundle = null;
                    // kvPairs is optional and each entry is stored as a string. If reading an
                    // entry fails, the error is logged and the bundle keeps the entries added so
                    // far.
                    if (json.has("kvPairs")) {
                        JSONObject kvPairs = json.getJSONObject("kvPairs");
                        bundle = new Bundle();
                        try {
                            Iterator<String> keys = kvPairs.keys();
                            while (keys.hasNext()) {
                                String next = keys.next();
                                bundle.putString(next, kvPairs.getString(next));
                            }
                        } catch (JSONException e) {
                            ResourceWrapper registry = app.logging.Logger2.adapterRegistry;
                            logWithDefaults(1, e, null, new LogMessageSupplier(19), 4);
                        }
                    }
                    return new NavigateAction(action, type, value, bundle);
                }
                case "remindLater": {
                    // remindLater requires a kvPairs object, but both hour fields default to -1
                    // when absent or not numeric.
                    JSONObject kvPairs = json.getJSONObject("kvPairs");
                    String actionName = json.getString("name");
                    Action action = new Action(actionName, json);
                    int remindAfterHours = kvPairs.optInt("remindAfterHours", -1);
                    int remindTomorrowAt = kvPairs.optInt("remindTomorrowAt", -1);
                    return new RemindLaterAction(action, remindAfterHours, remindTomorrowAt);
                }
                case "share": {
                    Action action = new Action(name, json);

                    String value = json.getString("value");
                    return new ShareAction(action, value);
                }
                case "snooze": {
                    Action action = new Action(name, json);

                    // getInt throws when value is absent or not numeric, so snooze fails instead
                    // of falling back to a default.
                    int value = json.getInt("value");
                    return new SnoozeAction(action, value);
                }
                case "dismiss": {
                    // Dismiss carries no value; the handler cancels the clicked notification.
                    return new PlaceholderAction(new Action(name, json)) {
                    };
                }
                case "track": {
                    final String type = json.getString("type");
                    // A blank type returns null without logging, as does any type other than
                    // userAttribute or event.
                    if (type == null || StringsKt.isBlank(type)) {
                        return null;
                    }
                    final JSONObject kvPairs = json.optJSONObject("kvPairs");
                    // userAttribute needs kvPairs containing valueOf, or it returns null. event
                    // takes valueOf from kvPairs when present and uses null otherwise.
                    if (type.equals("userAttribute")) {
                        if (kvPairs != null) {
                            String actionName = json.getString("name");
                            Action action = new Action(actionName, json);
                            String valueOf = kvPairs.getString("valueOf");
                            String value = json.getString("value");
                            return new TrackAction(action, type, valueOf, value);
                        }
                        return null;
                    } else if (type.equals("event")) {
                        String actionName = json.getString("name");
                        Action action = new Action(actionName, json);

                        String valueOf = kvPairs != null ? kvPairs.getString("valueOf") : null;

                        String value = json.getString("value");
                        return new TrackAction(action, type, valueOf, value);
                    } else {
                        return null;
                    }
                }
            }
            ResourceWrapper registry = app.logging.Logger2.adapterRegistry;
            // Flags 6 keep level 1, drop the error and use the default details supplier. The
            // message supplier is built from this instance and the rejected name.
            logWithDefaults(1, null, null, new MultiSourceMessage(17, this, name), 6);
            return null;
        }
        return null;
    }

    @Override
    public void b(h0_2 handler) {
        String data = handler.b;
    }

    @Override
    public TrackingSettings parse(o0_2 fetchData, JSONObject json) throws JSONException {
        // Defaults when a key is absent: cache_duration 3600, upload rate 10, backoff base 1.2 and
        // backoff step 60.
        json.optInt("settings_version", 0);
        int cacheDuration = json.optInt("cache_duration", 3600);
        double uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10);
        double backoffBase = json.optDouble("on_demand_backoff_base", 1.2);
        int backoffStep = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        DigitCountError sessionLimit;
        if (json.has("session")) {
            int maxEvents = json.getJSONObject("session").optInt("max_custom_exception_events", 8);
            sessionLimit = new DigitCountError(maxEvents, 2);
        } else {
            int maxEvents = new JSONObject().optInt("max_custom_exception_events", 8);
            sessionLimit = new DigitCountError(maxEvents, 2);
        }
        // features is required, since getJSONObject throws JSONException when it is missing. Its
        // three flags default to true, false and false.
        JSONObject features = json.getJSONObject("features");
        boolean collectReports = features.optBoolean("collect_reports", true);
        boolean collectAnrs = features.optBoolean("collect_anrs", false);
        boolean collectBuildIds = features.optBoolean("collect_build_ids", false);
        IdentifierTrackingPreference featureFlags = new IdentifierTrackingPreference(collectReports, collectAnrs, collectBuildIds, 0);
        // The 1000L literal widens the product to long before multiplying, so large cache
        // durations cannot overflow int. With the default 3600, the expiry is now plus 3,600,000
        // ms.
        long expiresAt = json.has("expires_at") ? json.optLong("expires_at") : (cacheDuration * 1000L) + System.currentTimeMillis();
        return new TrackingSettings(expiresAt, sessionLimit, featureFlags, uploadRate, backoffBase, backoffStep);
    }

    public boolean isSpannableSequence(CharSequence sequence) {
        return sequence instanceof SpannableSequence;
    }

    public List wrapComponents(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        // The raw list is cast unchecked, so an element that is not a ComponentDefinition throws
        // ClassCastException during iteration.
        for (ComponentDefinition component : (List<ComponentDefinition>) componentRegistrar.getComponents()) {
            String name = component.name;
            // Named components are rebuilt with a WrappedFactory around the original and every
            // other field kept. Unnamed ones pass through unchanged, and the list order is
            // preserved.
            if (name != null) {
                component = new ComponentDefinition(name, component.interfaces, component.dependencies,
                        component.instantiation, component.kind, new WrappedFactory(10, name, component), component.events);
            }
            arrayList.add(component);
        }
        return arrayList;
    }

    @Override
    public Object create(PushModuleHolder pushModuleHolder) {
        return AnalyticsConnectorRegistrar.zza(pushModuleHolder);
    }

    @Override
    public void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        // obj must be an AssetFileDescriptor. Passing its offset and length limits reading to that
        // slice of the file, as for an asset stored inside a larger package file.
        AssetFileDescriptor descriptor = (AssetFileDescriptor) obj;
        mediaMetadataRetriever.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
    }

    @Override
    public boolean evaluate(CampaignAttributeFilter campaignAttributeFilter, JsonElement value) {
        SdkLogger.log(new ConditionMessageSupplier(11, this, value));
        FilterOperator operator = campaignAttributeFilter.operator;
        JsonElement filterValue = campaignAttributeFilter.value;
        // A missing filter value is logged and passes only when the operator is EXISTS.
        if (filterValue == null) {
            SdkLogger.log(new FilterMessage(this, 0));
            if (operator != FilterOperator.EXISTS) {
                return false;
            }
        } else {
            // With a filter value present, ordinal 0 compares primitive contents as strings,
            // ordinal 5 passes without comparing, and any other ordinal is logged and fails.
            // Content comparison ignores JSON type: number 42 and string "42" both give "42" and
            // match. A non-primitive value makes getJsonPrimitive throw IllegalArgumentException.
            int ordinal = operator.ordinal();
            if (ordinal != 0) {
                if (ordinal != 5) {
                    SdkLogger.log(new FilterMessage(this, 1));
                    return false;
                }
            } else if (!JsonElementKt.getJsonPrimitive(value).getContent()
                    .equals(JsonElementKt.getJsonPrimitive(filterValue).getContent())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setDataSource(MediaExtractor mediaExtractor, Object obj) throws IOException {
        // Same slice rule as the MediaMetadataRetriever overload; an IOException from
        // MediaExtractor.setDataSource propagates to the caller.
        AssetFileDescriptor descriptor = (AssetFileDescriptor) obj;
        mediaExtractor.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
    }
    
}
