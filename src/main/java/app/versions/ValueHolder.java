/*
 * Wraps one untyped value whose meaning is fixed by the integer type tag that each constructor
 * sets, and every method casts value to the kind it expects, so a method works only on an instance
 * built for it. The main groups are notification bundle lookups with a legacy key fallback and
 * localized resource formatting, a lock-free priority update of a shared state, a content provider
 * client used by query and then close, breadcrumb and uncaught exception forwarding to a crash
 * core, loader and fetcher factories, item layout bound callbacks, and a bridge from a completed
 * task to a suspended continuation. toString, build and get branch on the tag, while most other
 * methods rely only on the cast.
 */
package app.versions;

import device.Device;

import crash.BreadcrumbHandler;
import crash.CrashReportController;
import crash.CrashCore;
import crash.LogTask;
import crash.TaskUtils;
import crash.UncaughtExceptionTask;

import query.QueryWrapper;

import app.tracking.SettingsParser;
import app.tracking.TrackingSettings;
import kotlinx.coroutines.internal.Symbol;

import state.EmptyState;
import state.InitialState;
import state.PacketException;
import state.RankedState;
import state.State;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.data.k_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.xiaomi.push.service.H_2;
import com.xiaomi.push.service.o0_2;

import engine.EngineJob;
import engine.JobListener;

import executor.TaskExecutor;

import config.EngineParts;

import inapp.ResourceWrapper;

import loader.AssetFetcherFactory;
import loader.AuthorizationConfig;
import loader.CompressedPacket;
import loader.DelegatingLoader;
import loader.LoaderRegistry;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import loader.ViewInfo;

import app.core.support.SdkInitialiser;
import kotlin.NoWhenBranchMatchedException;
import app.inapp.data.DatabaseMigrationHelper;
import app.inapp.data.WidgetStyle;
import app.heartbeat.Logger2;
import lambdas.MessageSupplier;
import transforms.DefaultSettingsTransform;

import push.ValueProvider;

import breadcrumbs.BreadcrumbSource;
import analytics.AnalyticsEventReceiver;
import contentinfo.ContentInfoWrapper;
import callbacks.ChangeCallback;
import inject.LazyProvider;
import inject.Provider;

import editing.EditTextWatcher;
import editing.EditableFactory;
import input.PlatformInputContent;
import platform.ContextAdapter;
import pool.PoolEntry;
import util.CharTable;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import sessions.AppComponent;

import kotlinx.coroutines.CancellableContinuationImpl;

import widgets.ChangeListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlinx.coroutines.flow.internal.NullSurrogateKt;

import stateflow.StateHolder;

import app.core.AppHandle;

import recycler.BoundsCallback;
import recycler.ItemLayoutManager;
import recycler.ItemLayoutParams;

public class ValueHolder implements BreadcrumbSource, AnalyticsEventReceiver, ContentInfoWrapper, ChangeCallback, QueryWrapper, ValueProvider, AuthorizationConfig, AssetFetcherFactory, ViewInfo, Provider, ChangeListener, OnCompleteListener, BoundsCallback {

    public static volatile ValueHolder instance;
    /**
     * Tag set once per constructor; methods that branch on it and casts of value must agree with
     * it.
     */
    public final int type;
    public Object value;

    /**
     * Leaves value null; it must be assigned before any method that casts it is called.
     */
    public ValueHolder(int type, boolean ignored) {
        this.type = type;
    }

    /**
     * Tag 1 gets an empty JSON object, 10 a state holder starting at the empty state, 20 a model
     * cache built with 500, 26 an empty deque for the pool, and every other tag a HashSet, which
     * snapshot expects.
     */
    public ValueHolder(int type) {
        this.type = type;
        switch (type) {
            case 1:
                value = new JSONObject();
                break;
            case 10:
                value = new StateHolder(EmptyState.INSTANCE);
                break;
            case 20:
                value = new ModelCache(500L);
                break;
            case 26:
                char[] chars = CharTable.VALUES;
                value = new ArrayDeque(0);
                break;
            default:
                value = new HashSet();
                break;
        }
    }

    /**
     * When key is missing and starts with gcm.n., the same name with gcm.notification. is tried
     * and used only if present. For example, a missing gcm.n.title with gcm.notification.title
     * present returns the latter; otherwise getString runs on the original key and gives null when
     * it is absent.
     */
    public String getNotificationParam(String key) {
        Bundle bundle = (Bundle) value;

        String resolvedKey = key;
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            String legacyKey = resolvedKey.startsWith("gcm.n.") ? resolvedKey.replace("gcm.n.", "gcm.notification.") : resolvedKey;
            if (bundle.containsKey(legacyKey)) { resolvedKey = legacyKey; }
        }
        return bundle.getString(resolvedKey);
    }

    /**
     * Drops the six-character gcm.n. prefix for log text, so gcm.n.body becomes body; other keys
     * pass through unchanged.
     */
    public static String stripNotificationPrefix(String key) {
        return key.startsWith("gcm.n.") ? key.substring(6) : key;
    }

    public boolean getBooleanParam(String primaryKey) {
        String value = getNotificationParam(primaryKey);
        // True for the text 1 or for true in any letter case; a missing key gives null, which both
        // checks reject, so the result is false.
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    /**
     * Reads the holder's state atomically and maps the NULL placeholder back to null, matching how
     * updateState stores it.
     */
    public State getState() {
        StateHolder sharedState = (StateHolder) value;
        Symbol placeholder = NullSurrogateKt.NULL;
        Object raw = StateHolder.STATE.get(sharedState);
        return (State) (raw == placeholder ? null : raw);
    }

    /**
     * Returns null for a missing or empty value and for text that is not an int, logging only the
     * parse failure.
     */
    public Integer getIntegerParam(String primaryKey) {
        String value = getNotificationParam(primaryKey);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException ex) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix(primaryKey) + "(" + value + ") into an int");
            }
        }
        return null;
    }

    /**
     * Returns null for a missing or empty value and for malformed JSON, logging only the malformed
     * case.
     */
    public JSONArray getJsonArrayParam(String primaryKey) {
        String value = getNotificationParam(primaryKey);
        if (!TextUtils.isEmpty(value)) {
            try {
                return new JSONArray(value);
            } catch (JSONException ex) {
                Log.w("NotificationParams", "Malformed JSON for key " + stripNotificationPrefix(primaryKey) + ": " + value + ", falling back to default");
            }
        }
        return null;
    }

    /**
     * Null stays null; each element is converted with optString, so entries that are not strings
     * are converted rather than skipped.
     */
    private static String[] toStringArray(JSONArray array) {
        if (array == null) {
            return null;
        }
        int length = array.length();
        String[] strings = new String[length];

        int index = 0;
        while (index < length) { strings[index] = array.optString(index++); }
        return strings;
    }

    /**
     * Order of resolution: a literal value under primaryKey wins, otherwise primaryKey plus
     * _loc_key names a string resource in packageName, formatted with the array under primaryKey
     * plus _loc_args. For example, with title absent, title_loc_key set to greeting and
     * title_loc_args set to ["x"], the greeting resource is returned formatted with x.
     */
    public String getLocalizedParam(String packageName, Resources resources, String primaryKey) {
        String locParamName;
        String locKeyName;
        String locKey;
        String[] locArgs;
        int resId;
        String value = getNotificationParam(primaryKey);
        if (!TextUtils.isEmpty(value)) { return value; }

        locParamName = primaryKey.concat("_loc_key");
        locKey = getNotificationParam(locParamName);
        if (TextUtils.isEmpty(locKey)) { return null; }

        resId = resources.getIdentifier(locKey, "string", packageName);
        // getIdentifier gives 0 when no resource matches, so null is returned and the caller falls
        // back to its default.
        if (resId == 0) {
            locKeyName = stripNotificationPrefix(locParamName);
            Log.w("NotificationParams", locKeyName + " resource not found: " + primaryKey + " Default value will be used.");
            return null;
        }
        locArgs = toStringArray(getJsonArrayParam(primaryKey.concat("_loc_args")));
        // A missing or malformed argument array means the resource is returned without formatting.
        if (locArgs == null) {
            return resources.getString(resId);
        }
        try {
            return resources.getString(resId, (Object[]) locArgs);
        } catch (MissingFormatArgumentException ex) {
            locParamName = stripNotificationPrefix(primaryKey);
            Log.w("NotificationParams", "Missing format argument for " + locParamName + ": " + Arrays.toString(locArgs) + " Default value will be used.", ex);
            return null;
        }
    }

    /**
     * Needs an instance built with the default HashSet branch; LibraryVersionInfo.describe reads
     * the shared versions through it.
     */
    public Set snapshot() {
        synchronized ((HashSet) value) { return Collections.unmodifiableSet((HashSet) value); }
    }
    public ValueHolder(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    /**
     * A failure from put is caught and only logged, so callers never see an exception from this
     * method.
     */
    public void putAttribute(String key, String attributeValue) {
        Intrinsics.checkNotNullParameter(attributeValue, "attributeValue");
        try {
            ((JSONObject) value).put(key, attributeValue);
        } catch (Throwable throwable) {
            ResourceWrapper resourceWrapper = app.logging.Logger2.adapterRegistry;
            Logger2.logWithDefaults(1, null, null, new MessageSupplier(this, 2), 6);
        }
    }

    public ValueHolder(Context httpStackSettings) {
        type = 16;
        value = new ContextAdapter(httpStackSettings, 2);
    }

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
        // Replaces value with the handler, so later onEvent calls forward to it; while value is
        // null, onEvent drops events.
        value = breadcrumbHandler;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public ModelLoader build(LoaderRegistry multiFactory) {
        // Tag 19 expects an AssetManager, tag 21 a Resources object that delegates to the
        // registry's Uri to InputStream loader, and every other tag yields a CompressedPacket
        // around this holder.
        switch (type) {
            case 19:
                return new DelegatingLoader(0, (AssetManager) value, this);
            case 21:
                ModelLoader fileDescriptorModelLoader = multiFactory.build(Uri.class, InputStream.class);
                return new DelegatingLoader((Resources) value, fileDescriptorModelLoader);
            default:
                return new CompressedPacket(this);
        }
    }

    public ValueHolder(ResourceWrapper resourceWrapper) {
        type = 12;
        // The wrapped HashMap is copied before being made read-only, so later changes to the
        // source map do not show through here.
        value = Collections.unmodifiableMap(new HashMap((HashMap) resourceWrapper.wrapped));
    }

    @Override
    public String toString() {
        // Tag 1 returns the JSON text, tag 6 wraps the content info in a label, and any other tag
        // uses the default object text.
        switch (type) {
            case 1:
                String jsonObject = ((JSONObject) value).toString();
                Intrinsics.checkNotNullExpressionValue(jsonObject, "toString(...)");
                return jsonObject;
            case 6:
                return "ContentInfoCompat{" + (ContentInfo) value + "}";
            default:
                return super.toString();
        }
    }

    public ValueHolder(Context context, Uri contentUri) {
        type = 4;
        // The client is null when no provider matches the uri; query and close both allow for
        // that.
        value = context.getContentResolver().acquireUnstableContentProviderClient(contentUri);
    }

    /**
     * The selection has a single placeholder, so selectionArgs is expected to hold one value; a
     * remote failure is logged and gives null, the same as a missing client.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient client = (ContentProviderClient) value;
        if (client == null) {
            return null;
        }
        try {
            return client.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    /**
     * Releases the client acquired in the constructor; call it once the queries are done.
     */
    @Override
    public void close() {
        ContentProviderClient client = (ContentProviderClient) value;
        if (client != null) {
            client.release();
        }
    }

    public static boolean hasNotificationFlag(Bundle messageBundle) {
        String trueValue = "1";
        // True when the flag under the short key or under its gcm.notification. form equals 1.
        return trueValue.equals(messageBundle.getString("gcm.n.e")) || trueValue.equals(messageBundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    @Override
    public int getParentStart() {
        return ((ItemLayoutManager) value).getPaddingLeft();
    }

    /**
     * Produces a JSON object with name and parameters, copying every bundle entry by key; put
     * throws JSONException for values JSON cannot hold, such as a non-finite double.
     */
    public static String toJsonEvent(Bundle bundle, String eventName) throws JSONException {
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet())
            parameters.put(key, bundle.get(key));

        JSONObject event = new JSONObject();
        event.put("name", eventName);
        event.put("parameters", parameters);
        return event.toString();
    }

    public ValueHolder(Bundle bundle) {
        type = 18;
        // Copies the bundle, so later changes to the caller's bundle do not alter this holder.
        value = new Bundle(bundle);
    }

    /**
     * A missing child at index skips the view cleanup, but removeViewAt still runs on that index.
     */
    public void removeItemView(int index) {
        RecyclerView recyclerView = (RecyclerView) value;
        View view = recyclerView.getChildAt(index);
        if (view != null) {
            RecyclerView.I(view);
            view.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    /** Returns an entry to the pool after clearing its references. */
    public synchronized void release(PoolEntry entry) {
        // Clearing both references keeps the pooled entry from holding its old key and value while
        // it waits for reuse.
        entry.key = null;
        entry.value = null;
        ((ArrayDeque) value).offer(entry);
    }

    @Override
    public Object provide() {
        // Builds a new job on every call from the shared parts: the four executors, then the two
        // listeners, then the pool.
        EngineParts parts = (EngineParts) value;
        return new EngineJob((TaskExecutor) parts.diskCacheExecutor, (TaskExecutor) parts.sourceExecutor, (TaskExecutor) parts.sourceUnlimitedExecutor, (TaskExecutor) parts.animationExecutor, (JobListener) parts.jobListener, (JobListener) parts.resourceListener, (H_2) parts.pool);
    }

    public TrackingSettings parseSettings(JSONObject json) throws JSONException {
        int settingsVersion = json.getInt("settings_version");
        // Only settings version 3 gets the dedicated parser; any other version is logged as an
        // error and parsed with the default transform. getInt throws JSONException when
        // settings_version is missing.
        SettingsParser settingsJsonTransform = settingsVersion != 3 ? new DefaultSettingsTransform() : new Logger2();
        if (settingsVersion != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + settingsVersion + ". Using default settings values.", null);
        }
        return settingsJsonTransform.parse((o0_2) value, json);
    }

    @Override
    public com.bumptech.glide.load.data.e_2 createFetcher(AssetManager assets, String path) {
        return new k_2(assets, path, 1);
    }

    public ValueHolder(boolean consumed) {
        type = 11;
        // Tag 11 wraps an atomic flag whose initial value is consumed.
        value = new AtomicBoolean(consumed);
    }

    /**
     * Lock-free update: each pass reads the current state, picks the state to keep, and retries
     * the compare-and-set until no other thread changed the state in between.
     */
    public void updateState(State candidate) {
        Intrinsics.checkNotNullParameter(candidate, "newState");
        StateHolder sharedState;
        Object placeholder;
        Object oldValue;
        do {
            sharedState = (StateHolder) value;
            placeholder = NullSurrogateKt.NULL;
            oldValue = StateHolder.STATE.get(sharedState);
            if (oldValue == placeholder) { oldValue = null; }
            State currentState = (State) oldValue;
            // Initial or empty state is always replaced. A ranked state is replaced only by a
            // candidate with strictly higher priority, so current 2 with candidate 3 replaces,
            // while candidate 2 keeps it. A PacketException state is kept, and any other state,
            // null included, throws.
            if (!(currentState instanceof InitialState) && !Intrinsics.areEqual(currentState, EmptyState.INSTANCE)) {
                if (!(currentState instanceof RankedState)) {
                    if (currentState instanceof PacketException) {
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    int current = currentState.priority;
                    if (candidate.priority > current) {
                        currentState = candidate;
                    }
                }
            } else {
                currentState = candidate;
            }
            // Null is stored as the NULL placeholder, so the expected value passed to
            // compareAndSet must be converted the same way to match what the holder holds.
            if (oldValue == null) {
                oldValue = placeholder;
            }
            if (currentState != null) {
                placeholder = currentState;
            }
        } while (!sharedState.compareAndSet(oldValue, placeholder));
    }

    /**
     * Attaches a text watcher and a shared editable factory to the view. The factory is created
     * once, behind a lock with a second null check, and value keeps the controller holding the
     * view and the watcher.
     */
    public ValueHolder(EditText editText) {
        type = 13;
        DatabaseMigrationHelper controller = new DatabaseMigrationHelper();
        controller.editText = editText;
        EditTextWatcher watcher = new EditTextWatcher(editText);
        controller.textWatcher = watcher;
        editText.addTextChangedListener(watcher);
        if (EditableFactory.instance == null) {
            synchronized (EditableFactory.LOCK) {
                if (EditableFactory.instance == null) {
                    EditableFactory factory = new EditableFactory();
                    try {
                        // Loads the platform change watcher class without initializing it; if the
                        // lookup fails, the class stays unset and the factory is still installed.
                        EditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EditableFactory.class.getClassLoader());
                    } catch (Throwable th) {
                        // Ignored
                    }
                    EditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(EditableFactory.instance);
        value = controller;
    }

    public ValueHolder(ContentInfo contentInfo) {
        type = 6;
        // Rejects null up front, since every content info accessor casts value and calls through
        // it.
        Objects.requireNonNull(contentInfo);
        value = contentInfo;
    }

    @Override
    public int getSource() {
        return ((ContentInfo) value).getSource();
    }

    /**
     * Serializes the event, prefixes it with $A$:, and queues a log task on the common worker with
     * the milliseconds since the core started. A serialization failure is logged and the event is
     * dropped.
     */
    @Override
    public void onEvent(Bundle params, String logEventName) {
        BreadcrumbHandler bridge = (BreadcrumbHandler) value;
        if (bridge != null) {
            try {
                String serializedEvent = "$A$:" + toJsonEvent(params, logEventName);
                CrashCore core = bridge.core;
                long elapsed = System.currentTimeMillis() - core.startTime;
                core.workers.common.execute(new LogTask(core, elapsed, serializedEvent, 0));
            } catch (JSONException e) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) value;
    }

    public ValueHolder(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
        type = 8;
        // API 25 and later get the platform-backed input content; older releases get the compat
        // version.
        if (Build.VERSION.SDK_INT >= 25) {
            value = new PlatformInputContent(contentUri, clipDescription, linkUri);
        } else {
            value = new input.CompatInputContent(contentUri, clipDescription, linkUri);
        }
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) value).getFlags();
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) value).getClip();
    }

    /**
     * Outer right edge: right plus decoration inset plus right margin, so 100, 4 and 8 give 112.
     */
    @Override
    public int getChildEnd(View view) {
        ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
        return view.getRight() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.right + params.rightMargin;
    }

    /**
     * Outer left edge: left minus decoration inset minus left margin, so 20, 4 and 8 give 8.
     */
    @Override
    public int getChildStart(View view) {
        ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
        return view.getLeft() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.left - params.leftMargin;
    }

    @Override
    public Object get() {
        SdkInitialiser sdkInitialiser;
        // Tag 5 returns the package name of the context held in the initialiser's lock field and
        // rejects null; every other tag gets the app handle from the lazy provider and returns its
        // component.
        if (this.type != 5) {
            LazyProvider firebaseAppProvider = (LazyProvider) value;
            AppHandle firebaseApp = (AppHandle) firebaseAppProvider.get();
            Intrinsics.checkNotNullParameter(firebaseApp, "firebaseApp");
            AppComponent component = AppComponent.INSTANCE;
            return AppComponent.fromApp(firebaseApp);
        } else {
            sdkInitialiser = (SdkInitialiser) value;
            String packageName = ((Context) sdkInitialiser.lock).getPackageName();
            if (packageName == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            } else {
                return packageName;
            }
        }
    }

    @Override
    public void onScrolled(int i, float offsetPx01) {
    }

    @Override
    public com.bumptech.glide.load.data.e_2 createFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) value, uri, 1);
    }

    /**
     * The controller's lock is held for the whole call, so concurrent uncaught exceptions are
     * handled one at a time. The handling task is queued on the common worker, and the call blocks
     * until it finishes; a timeout or other failure is logged instead of rethrown.
     */
    public void recordUncaughtException(Device drop, Thread observedThread, Throwable uncaughtException) {
        CrashReportController controller = (CrashReportController) value;
        synchronized (controller) {
            StringBuilder sb = new StringBuilder();
            sb.append("Handling uncaught exception \"").append(uncaughtException).append("\" from thread ").append(observedThread.getName());
            String message = sb.toString();
            if (Log.isLoggable("FirebaseCrashlytics", 3))
                Log.d("FirebaseCrashlytics", message, null);
            com.bumptech.glide.b_2.a0();
            long timestamp = System.currentTimeMillis();
            UncaughtExceptionTask updateTask = new UncaughtExceptionTask(controller, timestamp, uncaughtException, observedThread, drop);
            Task queueTask = controller.workers.common.submit(updateTask);
            try {
                TaskUtils.await(queueTask);
            } catch (TimeoutException err) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception err) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", err);
            }
        }
    }

    /**
     * Keeps only the from key and keys starting with google.c.a. The loop walks the original's
     * keys and removes from the copy, so removal never disturbs the iteration. For example, from,
     * google.c.a.e and title leave from and google.c.a.e.
     */
    public Bundle getFilteredBundle() {
        Bundle filteredBundle = new Bundle((Bundle) value);
        for (String key : ((Bundle) value).keySet())
            if (!key.startsWith("google.c.a.") && !key.equals("from"))
                filteredBundle.remove(key);
        return filteredBundle;
    }

    @Override
    public View getChildAt(int index) {
        return ((ItemLayoutManager) value).getChildAt(index);
    }

    @Override
    public void onStateChanged(int descriptor) {
    }

    @Override
    public int getParentEnd() {
        // Usable right edge: width minus right padding, so 300 and 16 give 284.
        return ((ItemLayoutManager) value).width - ((ItemLayoutManager) value).getPaddingRight();
    }

    /**
     * The exception is checked first, so a failed task resumes with a failure even if it is also
     * cancelled. A cancelled task cancels the continuation, and only a successful task resumes
     * with its result.
     */
    @Override
    public void onComplete(Task task) {
        Exception exception = task.getException();
        CancellableContinuationImpl resolver = (CancellableContinuationImpl) value;
        if (exception != null) {
            resolver.resumeWith(kotlin.ResultKt.createFailure(exception));
        } else if (task.isCanceled()) {
            resolver.cancel(null);
        } else {
            resolver.resumeWith(task.getResult());
        }
    }

    @Override
    public void onSelected(int descriptor) {
    }
}
