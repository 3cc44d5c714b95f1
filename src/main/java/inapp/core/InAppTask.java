/*
 * Runs one of two background jobs, chosen by the constructor used. The download job fetches one
 * in-app asset into the campaign's html folder unless it is already stored, counts a success in a
 * shared int array, and always counts down a shared CountDownLatch, so a caller can start many
 * tasks and wait for all of them. The dismiss job removes a displayed campaign view from its
 * background FrameLayout, then runs the dismissal steps of the ViewHandler and sends the
 * auto_dismiss notification. The generic Object fields hold different types in each mode, and run
 * casts them back.
 */
package inapp.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.xiaomi.push.service.H_2;
import com.xiaomi.push.service.P_2;

import app.model.SdkInstance;

import app.logging.Logger2;

import app.inapp.data.ViewHandler;

import app.models.CampaignData;

import inapp.ViewHandlerMessage;
import inapp.ViewHandlerMessageSupplier;

import kotlin.text.StringsKt;

import campaign.CampaignMeta;

import work.NotificationUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

public final class InAppTask implements Runnable {
    public final Object target;
    public final Object source;
    public final Object content;
    public final Object extra;
    /**
     * In mode 1 this field holds the Context, not a latch.
     */
    public final Object latch;
    /**
     * Holds the campaign id in mode 0 and the instance id in mode 1.
     */
    public final String basePath;

    // 0: download and store a single in-app file, 1: auto-dismiss a displayed in-app view
    public final int mode;

    /**
     * Fields are reused across modes: target is the background view, content the root view, source
     * the handler, extra the campaign data, and latch the context.
     */
    public InAppTask(FrameLayout backgroundView, View root, ViewHandler handler, CampaignData data, Context context, String instanceId) {
        this.mode = 1;
        this.target = backgroundView;
        this.content = root;
        this.source = handler;
        this.extra = data;
        this.latch = context;
        this.basePath = instanceId;
    }

    /**
     * Here target is the file owner, content the asset's relative path, source its URL, extra the
     * shared success counter, and latch the latch to count down.
     */
    public InAppTask(P_2 fileManager, String campaignId, String assetPath, String assetUrl, int[] results, CountDownLatch latch) {
        this.mode = 0;
        this.target = fileManager;
        this.basePath = campaignId;
        this.content = assetPath;
        this.source = assetUrl;
        this.extra = results;
        this.latch = latch;
    }

    @Override
    public final void run() {
        boolean isDownloadSuccess;
        switch (this.mode) {
            case 0:
                P_2 owner = (P_2) this.target;
                H_2 fileStorage = (H_2) owner.c;
                SdkInstance instance = (SdkInstance) owner.b;
                InputStream stream = null;
                isDownloadSuccess = false;
                try {
                    // split the path into the file name and the folder it lives in
                    String subUrl = ((String) this.content).substring(StringsKt.lastIndexOf((String) this.content, "/", StringsKt.getLastIndex((String) this.content), false) + 1);
                    CharSequence filePath = ((String) this.content);
                    // For example, the path "assets/img/a.png" gives subUrl "a.png" and dirs
                    // "assets/img/". A path with no "/" gives lastIndexOf -1, so subUrl is the
                    // whole path and dirs is empty.
                    String dirs = StringsKt.replace((String) filePath, (String) subUrl, "", false);
                    // A file with no folder of its own goes straight into the campaign's html folder.
                    if (dirs.length() > 0) {
                        dirs = this.basePath + "/html/" + dirs;
                    }
                    // This is true only when the branch above did not run, because a prefixed path
                    // is never empty.
                    if (dirs.length() == 0) {
                        dirs = this.basePath + "/html";
                    }
                    // When H returns true, the file counts as downloaded and no network request is
                    // made.
                    if (fileStorage.H(((String) dirs), ((String) subUrl))) {
                        isDownloadSuccess = true;
                        Logger2.log(instance.tagManager, 0, null, null, new CachedFileLogMessage(owner, (String)this.content, 2), 7);
                    } else {
                        URL url = new URL(((String) this.source));
                        stream = url.openStream();
                        Intrinsics.checkNotNull((Object) stream);
                        // A non-null result from X is the only case counted as a successful
                        // download.
                        if (fileStorage.X(((String) dirs), ((String) subUrl), stream) != null) {
                            isDownloadSuccess = true;
                        } else {
                            isDownloadSuccess = false;
                        }
                        Logger2.log(instance.tagManager, 0, null, null, new LazyLogMessage(owner, isDownloadSuccess, (String)this.content, (String)this.source), 7);
                        stream.close();
                    }
                } catch (Throwable throwable) {
                    // A malformed URL, an I/O failure or a failed storage call all end here, and
                    // each counts as a failure.
                    Logger2.log(instance.tagManager, 1, throwable, null, new HexCodec(owner, 5), 4);
                    isDownloadSuccess = false;
                }
                if (isDownloadSuccess) {
                    // All tasks given the same array add to results[0], which then holds the
                    // number of files that succeeded.
                    int[] arr = (int[]) this.extra;
                    arr[0] += 1;
                }
                ((CountDownLatch) this.latch).countDown();
            break;
            case 1:
                FrameLayout backgroundView = (FrameLayout) this.target;
                View root = (View) this.content;
                ViewHandler handler = (ViewHandler) this.source;
                CampaignData data = (CampaignData) this.extra;
                // Despite its name, this variable is the Context passed to the constructor.
                Context sdkInstance = (Context) this.latch;
                String instanceId = this.basePath;
                try {
                    // If the view has already left the background, a second run only logs, so
                    // there is no double dismissal.
                    if (backgroundView.indexOfChild((View) root) == -1) {
                        Logger2.log(((SdkInstance) handler.sdkInstance).tagManager, 0, null, null, new ViewHandlerMessage(handler, 16), 7);
                    } else {
                        CampaignMeta meta = com.bumptech.glide.c_2.Q((SdkInstance) handler.sdkInstance, (CampaignData) data);
                        // The view is removed from the screen before dismissal handling, the
                        // dismiss notification and the clearing of this campaign's dismiss state
                        // run in that order.
                        handler.removeCampaignView(sdkInstance, root, meta);
                        Context appContext = sdkInstance.getApplicationContext();
                        Logger2.log(((SdkInstance) handler.sdkInstance).tagManager, 0, null, null, new ViewHandlerMessageSupplier(handler, meta, 0), 7);
                        handler.handleDismiss(meta, instanceId, appContext);
                        NotificationUtils.onCampaignDismissed(appContext, (SdkInstance) handler.sdkInstance, meta, "auto_dismiss");
                        handler.clearDismissState(instanceId, meta.campaignId);
                    }
                } catch (Throwable throwable_4) {
                    // Any failure during dismissal is logged and not rethrown, so the runnable
                    // still returns normally.
                    Logger2.log(((SdkInstance) handler.sdkInstance).tagManager, 1, throwable_4, null, new ViewHandlerMessage(handler, 17), 4);
                }
            break;
        }
    }
}
