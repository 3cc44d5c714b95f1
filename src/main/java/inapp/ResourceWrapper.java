package inapp;

import app.core.support.SdkInitialiser;
import app.feedback.BaseDao;
import app.feedback.PayloadHolder;
import app.inapp.data.ReportHandler;
import app.logging.Logger2;
import app.push.notify.NotificationBuilder;
import app.versions.ValueHolder;
import inapp.core.InAppGlobalCache;
import inapp.core.LastShownNudgeMessage;
import kotlinx.serialization.json.internal.DescriptorSchemaCache.Key;
import push.ValueProvider;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.work.impl.WorkDatabase;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.xiaomi.push.service.PushPayload;
import com.xiaomi.push.service.ServiceWaiter;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;
import config.ConfigDispatcher;
import config.ConfigSource;
import handlers.HandlerFactory;
import kotlinx.serialization.descriptors.SerialDescriptor;
import contentinfo.ContentInfoHelper;
import dispatch.ViewDispatcher;
import reporting.ReportController;
import streams.StreamSkipper;
import ads.AdsParamsHolder;
import ads.FetchLock;
import contentcompat.ContentInfoProvider;
import contentcompat.ContentResult;
import settings.AppSettings;
import cache.PayloadCache;
import listeners.MenuCloseListener;
import ui.PanelHolder;
import ui.WindowHolder;
import com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.UriLoader;
import loading.ToolbarHolder;
import com.bumptech.glide.load.model.UriLoader.LocalUriFetcherFactory;
import fetching.ValueLoader;
import imaging.EndOfStreamException;
import imaging.ImageHeaderParser;
import adapters.ResourceAdapter;
import adapters.ResourceHolder;
import androidx.appcompat.view.menu.MenuBuilder;
import menu.MenuItemCallback;
import menu.MenuPresenterCallback;
import widgets.MenuPresenterRef;
import widgets.ToolbarCallbackHolder;
import inject.ProviderFactory;
import inject.ProviderSource;
import campaign.CampaignMeta;
import meta.ConfigChangeMeta;

/**
 * One object standing in for many small callbacks and helpers; type picks the behaviour and
 * wrapped holds its state, so each method only works for the type whose constructor stored the
 * matching wrapped class, and any other type fails with a ClassCastException.
 */
public final class ResourceWrapper extends ConfigChangeHandler implements StreamSkipper, SuccessContinuation, ContentInfoProvider, MenuCloseListener, ValueProvider, MenuItemCallback, MenuPresenterCallback, AssetFetcherFactory, LocalUriFetcherFactory, ModelLoaderFactory, ImageHeaderParser, ProviderFactory {
    public final Object wrapped;
    /**
     * Shared static slot; nothing in this class assigns it.
     */
    public static ResourceWrapper instance;
    // Selects which of the combined behaviours this instance provides.
    public final int type;

    @Override
    public long skip(long j) throws IOException {
        // A negative request skips nothing rather than being passed on to the stream.
        if (j < 0) {
            return 0;
        }
        long j2 = j;
        // InputStream.skip may return 0 before the end, so a single read() tells a stall from the
        // end of the stream; e.g. skip(10) on a stream with 4 bytes left returns 4.
        while (j2 > 0) {
            long skipped = ((InputStream) this.wrapped).skip(j2);
            if (skipped > 0) {
                j2 -= skipped;
                continue;
            }
            if (((InputStream) this.wrapped).read() == -1) {
                break;
            }
            j2--;
        }
        // Bytes actually skipped, which is less than j only when the stream ended first.
        return j - j2;
    }

    public ResourceWrapper(Object obj, int i) {
        this.type = i;
        this.wrapped = obj;
    }

    public ResourceWrapper(int i) {
        this.type = i;
        // Each type builds its own state; any type not listed gets a ConfigChangeMeta with state
        // -1.
        switch (i) {
            case 5:
                this.wrapped = new ConcurrentHashMap(16);
                return;
            case 6:
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // From API 28 an async main-thread Handler can be built directly; older releases
                // reach the hidden (Looper, Callback, boolean) constructor by reflection.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerFactory.createAsync(mainLooper);
                } else {
                    try {
                        handler = Handler.class
                                .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // If the hidden constructor cannot be reached, a plain synchronous
                        // main-thread Handler is used instead.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // Errors thrown inside the constructor are rethrown unchanged where
                        // possible, so callers see the real failure rather than the reflection
                        // wrapper.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
                this.wrapped = handler;
                return;
            case 10:
                this.wrapped = new AtomicInteger(0);
                return;
            case 13:
                this.wrapped = new HashMap();
                return;
            case 16:
                this.wrapped = new HashSet();
                return;
            case 24:
                this.wrapped = new ValueHolder(20);
                return;
            default:
                ConfigChangeMeta configChangeMeta = new ConfigChangeMeta(6);
                configChangeMeta.state = -1;
                this.wrapped = configChangeMeta;
                return;
        }
    }

    public ResourceWrapper(WorkDatabase workDatabase) {
        this.type = 9;
        // Fails fast on a null database instead of failing later at first use.
        Intrinsics.checkNotNullParameter(workDatabase, "workDatabase");
        this.wrapped = workDatabase;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        ((WindowHolder) this.wrapped).onMenuClosed(menu);
    }

    public ResourceWrapper(ClipData clip, int flags) {
        this.type = 7;
        this.wrapped = ContentInfoHelper.wrapClip(clip, flags);
    }

    @Override
    public ContentResult getContentResult() {
        // Builds the ContentInfo from the builder accumulated by setLinkUri, setFlags and
        // setExtras.
        return new ContentResult(new ValueHolder(((ContentInfo.Builder) this.wrapped).build()));
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        switch (this.type) {
            // Type 19 never handles item selection here.
            case 19:
                return false;
            default:
                boolean z = false;
                MenuPresenterRef menuPresenterRef = ((ActionMenuView) this.wrapped).mOnMenuItemClickListener;
                if (menuPresenterRef != null) {
                    Toolbar toolbar = ((ToolbarHolder) menuPresenterRef).toolbar;
                    z = false;
                    // The menu host handles the item first; the toolbar's own listener is asked
                    // only when the host did not take it.
                    boolean onMenuItemClick = toolbar.mMenuHostHelper.onMenuItemSelected(menuItem);
                    if (!onMenuItemClick) {
                        ToolbarCallbackHolder toolbarCallbackHolder = toolbar.mOnMenuItemClickListener;
                        if (toolbarCallbackHolder != null) {
                            // The result is false when no listener is set or the window does not
                            // handle the item.
                            z = ((PanelHolder) ((BaseDao) toolbarCallbackHolder).delegate).callback.window.onMenuItemSelected(0, menuItem);
                        }
                    } else {
                        z = onMenuItemClick;
                    }
                }
                return z;
        }
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher build(Uri model) {
        return new com.bumptech.glide.load.data.StreamLocalUriFetcher((ContentResolver) this.wrapped, model);
    }

    @Override
    public short readByte() throws IOException {
        int read = ((InputStream) this.wrapped).read();
        if (read == -1) {
            // End of stream is signalled by an exception, so a 0xFF byte is never confused with
            // the end.
            throw new EndOfStreamException();
        }
        return (short) read;
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.type) {
            case 14:
                try {
                    // Marks the waiter finished and wakes one thread waiting on it; the finally
                    // block makes sure super.finalize runs even if this throws.
                    synchronized ((ServiceWaiter) this.wrapped) {
                        ServiceWaiter waiter = (ServiceWaiter) this.wrapped;
                        waiter.finished = true;
                        waiter.notify();
                    }
                    return;
                } finally {
                    super.finalize();
                }
            default:
                super.finalize();
                return;
        }
    }

    @Override
    public int readShort() throws IOException {
        // Big-endian: the first byte is the high one, e.g. bytes 0x12 then 0x34 give 0x1234.
        return readByte() << 8 | readByte();
    }

    @Override
    public Object get() {
        switch (this.type) {
            case 2:
                Context context = (Context) ((SdkInitialiser) this.wrapped).lock;
                NotificationBuilder notificationBuilder = new NotificationBuilder();
                return new ViewDispatcher(context, notificationBuilder, new PayloadCache());
            default:
                return new ResourceAdapter((ResourceHolder) ((ProviderSource) this.wrapped).get());
        }
    }

    @Override
    public Object provide() {
        PayloadHolder payloadHolder = (PayloadHolder) this.wrapped;
        return new ConfigDispatcher((ConfigSource) payloadHolder.config, (PushPayload) payloadHolder.payload);
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher buildFetcher(AssetManager assetManager, String str) {
        return new com.bumptech.glide.load.data.StreamAssetPathFetcher(assetManager, str);
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        Window.Callback callback = ((WindowHolder) this.wrapped).window.getCallback();
        if (callback != null) {
            // 108 is the id passed as featureId for this action-bar menu, in the same way
            // onMenuModeChange does.
            callback.onMenuOpened(108, menuBuilder);
        }
        // Always reports the submenu as handled, even when the window has no callback.
        return true;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        switch (this.type) {
            case 19:
                PanelHolder panelHolder = (PanelHolder) this.wrapped;
                // A menu that is already showing is closed; otherwise it opens only if the panel
                // agrees to prepare.
                if (panelHolder.presenter.menu.isShowing()) {
                    panelHolder.callback.onPanelClosed(108, menu);
                    return;
                } else if (panelHolder.callback.onPreparePanel(0, null, menu)) {
                    panelHolder.callback.onMenuOpened(108, menu);
                    return;
                } else {
                    return;
                }
            default:
                MenuPresenterCallback menuPresenterCallback = ((ActionMenuView) this.wrapped).mMenuBuilderCallback;
                if (menuPresenterCallback != null) {
                    menuPresenterCallback.onMenuModeChange(menu);
                    return;
                }
                return;
        }
    }

    @Override
    public int readFully(int i, byte[] bArr) throws IOException {
        int i2 = 0;
        int read = 0;
        while (i2 < i) {
            read = ((InputStream) this.wrapped).read(bArr, i2, i - i2);
            if (read == -1) {
                break;
            }
            i2 += read;
        }
        // A short read returns the bytes read; only reaching the end with zero bytes read throws.
        // When i is 0 the result is 0.
        if (i2 != 0 || read != -1) {
            return i2;
        }
        throw new EndOfStreamException();
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) this.wrapped, uri);
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) this.wrapped, flags);
    }

    public void clearPendingInApp() {
        ResourceWrapper companion = Logger2.adapterRegistry;
        app.heartbeat.Logger2.logWithDefaults(0, null, null, new ConfigChangeMessage(this, 1), 7);
        // Clears the nudge that was last shown, globally, not just for this instance.
        InAppGlobalCache.lastShownNudge = null;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory modelLoaderRegistry) {
        switch (this.type) {
            case 21:
                // Types 21 to 23 build loaders for assets, resources and direct models; any other
                // type wraps a ValueHolder.
                return new AssetUriLoader((AssetManager) this.wrapped, this);
            case 22:
                return new com.bumptech.glide.load.model.ResourceLoader((Resources) this.wrapped, modelLoaderRegistry.build(Uri.class, AssetFileDescriptor.class));
            case 23:
                return new UriLoader(this);
            default:
                return new ValueLoader((ValueHolder) this.wrapped);
        }
    }
    @Override public void teardown() {}

    public Object getFromCache(SerialDescriptor classDescriptor, Key key) {
        Object result;
        Intrinsics.checkNotNullParameter(classDescriptor, "descriptor");
        // Two levels of lookup, by descriptor and then by key; a miss at either level returns
        // null.
        Map map2 = (Map) ((ConcurrentHashMap) this.wrapped).get(classDescriptor);
        Object obj = null;
        if (map2 != null) {
            obj = map2.get(key);
        }
        if (obj == null) {
            result = null;
        } else {
            result = obj;
        }
        return result;
    }

    public void notifyAdsParamsFetched() {
        AdsParamsHolder adsParamsHolder = (AdsParamsHolder) this.wrapped;
        adsParamsHolder.tracker.acquire(FetchLock.GAID_FETCH_WAIT_LOCK);
        adsParamsHolder.tracker.trace("onAdsParamsFetchFinished");
    }

    public void removeCampaignFromCache(CampaignMeta campaignMeta) {
        try {
            ResourceWrapper companion = Logger2.adapterRegistry;
            app.heartbeat.Logger2.logWithDefaults(0, null, null, new OrientationMessage(this, campaignMeta, 0), 7);
            ConcurrentHashMap concurrentHashMap = InAppGlobalCache.campaignLists;
            InAppModuleManager inAppModuleManager = InAppModuleManager.instance;
            // Only the campaign list for the current activity is searched, matching by campaignId
            // rather than by object identity.
            List list = (List) concurrentHashMap.get(InAppModuleManager.getActivityName());
            Object obj = null;
            if (list != null) {
                Iterator it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        if (Intrinsics.areEqual(((CampaignMeta) next).campaignId, campaignMeta.campaignId)) {
                            obj = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                CampaignMeta campaignMeta2 = (CampaignMeta) obj;
                if (campaignMeta2 != null) {
                    CampaignMeta lastShownNudge = InAppGlobalCache.lastShownNudge;
                    InAppModuleManager inAppModuleManager2 = InAppModuleManager.instance;
                    String activityName = InAppModuleManager.getActivityName();
                    ResourceWrapper companion2 = Logger2.adapterRegistry;
                    app.heartbeat.Logger2.logWithDefaults(0, null, null, new LastShownNudgeMessage(activityName, campaignMeta2, 0), 7);
                    // The list is fetched again before removal, and nothing is removed if it has
                    // gone by then.
                    List list2 = (List) InAppGlobalCache.campaignLists.get(activityName);
                    if (list2 != null) {
                        list2.remove(campaignMeta2);
                    }
                }
            }
        } catch (Throwable th) {
            ResourceWrapper companion3 = Logger2.adapterRegistry;
            app.heartbeat.Logger2.logWithDefaults(1, th, null, new ConfigChangeMessage(this, 0), 4);
        }
    }

    @Override
    public void setExtras(Bundle extras) {
        ContentInfoHelper.applyExtras((ContentInfo.Builder) this.wrapped, extras);
    }

    @Override
    public Task then(Object obj) {
        AppSettings appSettings = (AppSettings) obj;
        // Without settings, cached reports are not sent; the task still completes successfully
        // with null.
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return Tasks.forResult(null);
        }
        ReportHandler reportHandler = (ReportHandler) this.wrapped;
        ReportController reportController = (ReportController) reportHandler.controller;
        // Cached reports are sent before sessions, and ready is completed last, only after both
        // have been started.
        ReportController.sendCachedReports(reportController);
        ReportController reportController2 = (ReportController) reportHandler.controller;
        reportController2.sessions.sendSessions(null, reportController2.settings.appId);
        reportController2.ready.trySetResult(null);
        return Tasks.forResult(null);
    }
}
