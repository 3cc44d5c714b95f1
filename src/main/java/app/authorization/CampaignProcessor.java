/*
 * One Kotlin one-argument callback whose work depends on kind, with the target cast to a different
 * type in each case. Kind 0 stores a fetched token in an AuthManager; kinds 1 and 3 format a
 * descriptor element; kinds 2, 4 and 5 support kotlinx.serialization descriptor building, tree
 * encoding and value capture; kind 6 drops a finished job's tag; kind 7 prunes stored date sets;
 * kind 8 recovers from DataStore corruption; kind 9 and the default fill a data map from a tracked
 * event or a user session. Kinds 1, 3 and 8 return a value, kind 7 returns null, and the rest
 * return Unit. A target or argument of the wrong type for the kind fails with ClassCastException.
 */
package app.authorization;

import app.feedback.TaskManager;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref;

import app.logging.LogUtils;

import app.logging.Logger2;

import app.inapp.data.DebugFlags;

import inapp.ResourceWrapper;

import app.user.UserData;

import model.TrackedEvent;

import core.log.event.EventTransformer;

import app.batch.data.BatchSource;

import app.session.UserSession;

import app.util.ClassChecker;

import app.serialization.LazyInitializer;

import androidx.datastore.core.CorruptionException;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import app.tasks.TaskEvent;

import app.tasks.JobLogMessage;

import app.internal.LogMessages;

import android.util.Log;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class CampaignProcessor implements Function1 {
    public final int kind;
    public final Object target;

    public CampaignProcessor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object data) {
        // Only the default branch assigns this; it stays null when the session has no source or
        // encoding fails.
        JSONObject sourceJson = null;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                String token = (String) data;
                Intrinsics.checkNotNullParameter(token, "it");
                AuthManager manager = (AuthManager) target;
                Logger2.log(manager.sdkInstance.tagManager, 4, null, null, new AuthorizationAction(manager, 16), 6);
                // The token is stored without a blank check; the authorized flag and retry count
                // change only while DebugFlags.enabled is set.
                manager.authToken = token;
                if (DebugFlags.enabled) {
                    manager.isAuthorized.setValue(true);
                    manager.retryCount.setValue(0);
                }
                break;
            case 1:
                int elementIndex = (Integer) data;
                kotlinx.serialization.descriptors.SerialDescriptorImpl descriptorImpl = (kotlinx.serialization.descriptors.SerialDescriptorImpl) target;
                // Example: element 2 named "id" whose descriptor has the serial name
                // "kotlin.String" gives "id: kotlin.String".
                return descriptorImpl.getElementName(elementIndex) + ": " + descriptorImpl.getElementDescriptor(elementIndex).getSerialName();
            case 2:
                kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder builder = (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) data;
                Intrinsics.checkNotNullParameter(builder, "$this$buildSerialDescriptor");
                ((kotlinx.serialization.internal.ObjectSerializer) target).getClass();
                // The descriptor built for the object gets an empty annotation list.
                builder.setAnnotations(kotlin.collections.EmptyList.INSTANCE);
                break;
            case 3:
                int index = (Integer) data;
                kotlinx.serialization.internal.PluginGeneratedSerialDescriptor descriptor = (kotlinx.serialization.internal.PluginGeneratedSerialDescriptor) target;
                return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).getSerialName();
            case 4:
                kotlinx.serialization.json.JsonElement node = (kotlinx.serialization.json.JsonElement) data;
                Intrinsics.checkNotNullParameter(node, "node");
                // The writer is the library's package-private tree encoder: the node is put under
                // its current tag through reflection.
                try {
                    java.lang.reflect.Method currentTag = kotlinx.serialization.internal.TaggedEncoder.class.getDeclaredMethod("getCurrentTag");
                    java.lang.reflect.Method putElement = Class.forName("kotlinx.serialization.json.internal.AbstractJsonTreeEncoder").getDeclaredMethod("putElement", String.class, kotlinx.serialization.json.JsonElement.class);
                    currentTag.setAccessible(true);
                    putElement.setAccessible(true);
                    // getCurrentTag supplies the key under which putElement stores the node; both
                    // methods are non-public, hence setAccessible, and a missing class or method
                    // surfaces as IllegalStateException wrapping the reflective error.
                    putElement.invoke(target, currentTag.invoke(target), node);
                } catch (ReflectiveOperationException error) {
                    throw new IllegalStateException(error);
                }
                break;
            case 5:
                kotlinx.serialization.json.JsonElement element = (kotlinx.serialization.json.JsonElement) data;
                Intrinsics.checkNotNullParameter(element, "it");
                ((Ref.ObjectRef) target).element = element;
                break;
            case 6:
                TaskEvent job = (TaskEvent) data;
                Intrinsics.checkNotNullParameter(job, "job");
                TaskManager registry = (TaskManager) target;
                // The job is logged first, then its tag is removed from the active set; removing a
                // tag that is not present does nothing.
                Logger2.log((Logger2) registry.logger, 0, null, null, new JobLogMessage(registry, job, 2), 7);
                ((HashSet) registry.activeJobs).remove(job.tag);
                break;
            case 7:
                // Keeps only today's date in each stored date set and updates the count entry.
                MutablePreferences preferences = (MutablePreferences) data;
                Y2.k_2 store = (Y2.k_2) target;
                store.getClass();
                long count = 0L;

                // Only entries whose value is a Set are touched; other entries, including the Long
                // count, are left alone until the count is rewritten below.
                for (Map.Entry entry : preferences.asMap().entrySet()) {
                    if (entry.getValue() instanceof Set) {
                        Preferences.Key key = (Preferences.Key) entry.getKey();
                        Set dates = (Set) entry.getValue();
                        String today = store.d(System.currentTimeMillis());
                        // Example: {yesterday, today} becomes {today} and adds 1 to count, while
                        // {d1, d2} is removed and adds nothing.
                        if (dates.contains(today)) {
                            Object[] elements = new Object[]{today};
                            HashSet set = new HashSet<>(1);
                            Object first = elements[0];
                            Objects.requireNonNull(first);
                            if (!set.add(first)) {
                                throw new IllegalArgumentException("duplicate element: " + first);
                            }

                            // Replaces the whole set with an unmodifiable one-element set holding
                            // only today's date.
                            preferences.set(key, Collections.unmodifiableSet(set));
                            count += 1L;
                            continue;
                        }
                        preferences.remove(key);
                    }
                }

                Preferences.Key countKey = Y2.k_2.c;
                // When no set contains today the count entry is removed rather than stored as 0;
                // otherwise it holds the number of sets kept.
                if (count == 0L) {
                    preferences.remove(countKey);
                } else {
                    preferences.set(countKey, count);
                }
                return null;
            case 8:
                CorruptionException exception = (CorruptionException) data;
                Intrinsics.checkNotNullParameter(exception, "ex");
                // Instead of failing, the corruption is logged as a warning with its exception,
                // and a newly built value is returned in place of the unreadable data.
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception);
                k3.I_2 provider = (k3.I_2) target;
                return new k3.H_2(provider.a.a(null), null, null);
            case 9:
                UserData eventMap = (UserData) data;
                Intrinsics.checkNotNullParameter(eventMap, "$this$buildDataMap");
                TrackedEvent event = (TrackedEvent) target;
                // Each put takes the value first and the key second; the attributes are stored
                // three ways: raw, transformed and formatted.
                eventMap.put(event.name, "eventName");
                kotlinx.serialization.json.JsonObject attributes = event.attributes;
                eventMap.put(attributes, "eventAttributes");
                eventMap.put(EventTransformer.transformAttributes(attributes), "eventAttributeTransformed");
                eventMap.put(EventTransformer.formatAttributes(attributes), "eventFormattedAttribute");
                eventMap.put(event.isInteractive, "isInteractive");
                kotlinx.serialization.json.Json json = LogUtils.json;
                json.getClass();
                // dataPoint holds JSON text decoded into a JsonObject; malformed text throws out
                // of invoke.
                eventMap.put(json.decodeFromString(kotlinx.serialization.json.JsonObject.Companion.serializer(), event.dataPoint), "datapoint");
                break;
            default:
                UserData sessionMap = (UserData) data;
                Intrinsics.checkNotNullParameter(sessionMap, "$this$buildDataMap");
                UserSession session = (UserSession) target;
                sessionMap.put(session.sessionId, "sessionId");
                sessionMap.put(session.startTime, "startTime");
                BatchSource sourceInfo = session.source;
                if (sourceInfo != null) {
                    try {
                        // The source is encoded to a string with its library serializer, then
                        // parsed again into an org.json object.
                        kotlinx.serialization.json.Json sourceSerializer = ClassChecker.createJson(new LazyInitializer(1));
                        sourceJson = new JSONObject(sourceSerializer.encodeToString(BatchSource.Companion.serializer(), sourceInfo));
                    } catch (Throwable error) {
                        ResourceWrapper registry2 = Logger2.adapterRegistry;
                        // An encoding failure is only logged, so the map simply lacks the source
                        // key.
                        app.heartbeat.Logger2.logWithDefaults(1, error, null, new LogMessages(20), 4);
                    }
                }

                if (sourceJson != null) {
                    sessionMap.put(sourceJson, "source");
                }
        }

        return unit;
    }
}
