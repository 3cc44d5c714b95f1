/*
 * Bundles several unrelated jobs behind four untyped fields (state, context, data and config),
 * whose meaning is fixed by whichever constructor filled them. Each method casts those fields back
 * to the types one constructor stored, so it must be called on an instance built that way. The
 * jobs are registration state kept in shared preferences, rich template rendering into
 * RemoteViews, text and picture styles for a campaign payload, a depth-first dependency sort,
 * executor dispatch, and saving downloaded file content. Calling a method on an instance built by
 * a different constructor fails with a ClassCastException.
 */
package app.push;

import icons.PushPayloadUtils;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.widget.RemoteViews;

import androidx.core.graphics.drawable.IconCompat;

import app.res.R;

import inapp.model.components.LabeledAction;
import state.SdkConfigUpdater.ClickHandler;
import app.inapp.data.DatabaseMigrationHelper;
import app.inapp.data.ImageLoader;
import app.inapp4.LocalRepositoryImpl;
import app.logging.Logger2;
import app.model.SdkInstance;
import app.work2.HostResolver;
import builder.TagProvider;
import app.push.model.CampaignMetaData;
import app.push.model.CampaignPayload;
import app.push.model.TextContent;
import collect.ArrayBackedMap;
import android.util.LongSparseArray;
import collect.SimpleKeyMap;
import kotlinx.coroutines.ExecutorsKt;
import device.NetworkInfoUtils;
import devicelog.ManufacturerLogMessage;
import errorlog.ErrorLogMessage;
import expanded.AttributeBundle;
import files.ContentFileProvider;
import initialisation.InitConfig;
import messages.PushUtils;
import notifications.BigPictureLayout;
import notifications.BigTextLayout;
import notifications.NotificationBuilder;
import pools.ObjectPool;
import richcontent.NotificationContent;
import app.push.RichNotificationData;
import richpush.BuilderLogMessage;
import richpush.CacheStrategy;
import richpush.ImageLogMessage;
import richpush.PayloadLogMessage;
import richpush.StyleLogMessage;
import stylelog.StaticLogMessage;
import tasks.ExecutorTask;
import template.Card;
import template.ImageWidget;
import template.LayoutStyle;
import template.Template;
import template.Widget;
import templatelog.TemplateLogMessage;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import work.NotificationUtils;
import com.razorpay.CheckoutActivity;
import com.razorpay.U;
import com.xiaomi.push.service.H_2;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class NotificationBuilderParams implements com.razorpay.r_2 {
    /**
     * Created lazily by getInstance under double-checked locking; volatile so other threads see a
     * fully constructed object once the reference is published.
     */
    public static volatile NotificationBuilderParams instance;
    /**
     * Holds a key map of adjacency lists, a SparseArray, a NotificationState, a Template, an
     * SdkInstance, a coroutine dispatcher or a file extension, depending on the constructor used.
     */
    public final Object state;
    public final Object context;
    /**
     * The only non-final field, because the campaign constructor assigns it last, after building
     * the NotificationContent.
     */
    public Object data;
    public final Object config;

    /**
     * Builds empty containers only: variant 2 uses sparse and array-backed maps, and any other
     * value uses an ObjectPool built with 10, a key map, a list and a set. visitNode reads the
     * default layout and expects state to map each node to an ArrayList of its dependencies.
     */
    public NotificationBuilderParams(int variant) {
        switch (variant) {
            case 2:
                this.context = new ArrayBackedMap(0);
                this.state = new SparseArray<>();
                this.config = new LongSparseArray();
                this.data = new ArrayBackedMap(0);
                return;
            default:
                this.context = new ObjectPool(10);
                this.state = new SimpleKeyMap(0);
                this.config = new ArrayList<>();
                this.data = new HashSet<>();
                return;
        }
    }

    /**
     * Template rendering setup read by showCustomNotification, createRemoteViews and
     * applyTextLayout; here data holds the SdkInstance, whereas the campaign constructor puts it
     * in state.
     */
    public NotificationBuilderParams(Context context, Template template, RichNotificationData richNotificationData, SdkInstance sdkInstance) {
        this.context = context;
        this.state = template;
        this.config = richNotificationData;
        this.data = sdkInstance;
    }

    /**
     * Dispatch setup: config is a Handler on the main looper, context wraps the given executor
     * service, and state is a coroutine dispatcher made from that same wrapper, so coroutine work
     * and runOnExecutor share one executor.
     */
    public NotificationBuilderParams(ExecutorService executorService) {
        this.config = new Handler(Looper.getMainLooper());
        this.data = new ExecutorTask(this, 1);
        this.context = new HostResolver(executorService);
        this.state = ExecutorsKt.from((Executor) this.context);
    }

    /**
     * Restores registration state from the private preferences file. The object starts valid,
     * unpaused and with envType 1, and the later reads use the same values as defaults, so an
     * empty file yields that state with every string field null.
     */
    public NotificationBuilderParams(Context context) {
        this.context = context;
        NotificationState notificationState = new NotificationState();
        notificationState.valid = true;
        notificationState.paused = false;
        notificationState.envType = 1;
        notificationState.context = context;
        this.state = notificationState;
        this.config = new HashMap<>();
        SharedPreferences sharedPreferences = getPreferences(context);
        // Missing keys read as null, which hasCredentials treats as absent.
        notificationState.appId = sharedPreferences.getString("appId", null);
        notificationState.appToken = sharedPreferences.getString("appToken", null);
        notificationState.regId = sharedPreferences.getString("regId", null);
        notificationState.regSec = sharedPreferences.getString("regSec", null);
        notificationState.devId = sharedPreferences.getString("devId", null);
        if (!TextUtils.isEmpty(notificationState.devId)) {
            String devId = notificationState.devId;
            if (!TextUtils.isEmpty(devId)) {
                // Regenerate device ids that start with an outdated prefix
                String[] prefixes = NetworkInfoUtils.invalidIdPrefixes;
                // Checks the first six entries of invalidIdPrefixes, so the array must hold at
                // least six. On the first match the id is regenerated and written back
                // synchronously with commit, and the break ensures at most one rewrite per load.
                for (int i = 0; i < 6; i++) {
                    if (devId.startsWith(prefixes[i])) {
                        notificationState.devId = NetworkInfoUtils.getDeviceId(context);
                        sharedPreferences.edit().putString("devId", notificationState.devId).commit();
                        break;
                    }
                }
            }
        }
        // The remaining fields are read after the id check; valid, paused and envType keep the
        // defaults set above when their keys are absent.
        notificationState.vName = sharedPreferences.getString("vName", null);
        notificationState.valid = sharedPreferences.getBoolean("valid", true);
        notificationState.paused = sharedPreferences.getBoolean("paused", false);
        notificationState.envType = sharedPreferences.getInt("envType", 1);
        notificationState.regResource = sharedPreferences.getString("regResource", null);
        sharedPreferences.getString("appRegion", null);
    }

    /**
     * File saving setup used by b(). config holds the checkout source passed in, data holds the
     * file name without extension, context holds the file content (plain base64 or a data URI),
     * and state holds the extension that selects the MIME type.
     */
    public NotificationBuilderParams(com.razorpay.s_2 checkoutSource, String fileName, String fileData, String extension) {
        this.config = checkoutSource;
        this.data = fileName;
        this.context = fileData;
        this.state = extension;
    }

    /**
     * The unsynchronised first test avoids locking once the instance exists, and the second test
     * inside the lock stops two racing threads from both constructing it. Any context passed on
     * later calls is ignored.
     */
    public static NotificationBuilderParams getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationBuilderParams.class) {
                if (instance == null) {
                    instance = new NotificationBuilderParams(context);
                }
            }
        }
        return instance;
    }

    /**
     * All registration state lives in this one file, opened with mode 0 (Context.MODE_PRIVATE), so
     * clearing it in clearRegistration removes every key at once.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("mipush", 0);
    }

    /**
     * Delegates to NotificationState.isInitialized and logs a warning when it is false, letting
     * callers stop before sending.
     */
    public boolean checkReady() {
        if (((NotificationState) this.state).isInitialized()) {
            return true;
        }
        logging.Logger2.log("Don't send message before initialization succeeded!");
        return false;
    }

    /**
     * Picks the layout for the expanded view. When r() holds, the collapsed layout is used only if
     * there are neither action buttons nor extra actions; for example, no buttons but extra
     * actions gives the expanded layout. Otherwise the id comes from L, called with one of two id
     * pairs chosen by hasActionButtons together with the SdkInstance held in data.
     */
    public RemoteViews createRemoteViews(boolean hasActionButtons, boolean hasExtraActions) {
        boolean isModernLayout = com.bumptech.glide.b_2.r();
        Context context = (Context) this.context;
        if (isModernLayout) {
            if (!hasActionButtons && !hasExtraActions) {
                return new RemoteViews(context.getPackageName(), R.layout.moe_rich_collapsed);
            }
            return new RemoteViews(context.getPackageName(), R.layout.moe_rich_expanded);
        }
        SdkInstance sdkInstance = (SdkInstance) this.data;
        if (hasActionButtons) {
            return new RemoteViews(context.getPackageName(), com.bumptech.glide.b_2.L(2131492994, 2131492996, sdkInstance));
        }
        return new RemoteViews(context.getPackageName(), com.bumptech.glide.b_2.L(2131492997, 2131492999, sdkInstance));
    }

    /**
     * Stores new registration credentials both in memory and in preferences, and records the app's
     * version name, which falls back to "1.0" when the package lookup throws. appId and appToken
     * are left untouched, and commit writes synchronously, so the values are on disk before the
     * method returns.
     */
    public void saveRegistration(String regId, String regSecret, String appRegion) {
        NotificationState notificationState = (NotificationState) this.state;
        notificationState.regId = regId;
        notificationState.regSec = regSecret;
        Context stateContext = notificationState.context;
        // A new device id is generated on every registration and replaces any stored one.
        notificationState.devId = NetworkInfoUtils.getDeviceId(stateContext);
        Context packageContext = notificationState.context;
        String packageName = packageContext.getPackageName();
        PackageInfo packageInfo = null;
        PackageInfo packageInfo2 = null;
        try {
            packageInfo = packageContext.getPackageManager().getPackageInfo(packageName, 16384);
        } catch (Exception ignored) {
        }
        notificationState.vName = packageInfo != null ? packageInfo.versionName : "1.0";
        notificationState.valid = true;
        // Edits are batched on one editor and only take effect at the commit at the end.
        SharedPreferences.Editor editorEdit = getPreferences(stateContext).edit();
        editorEdit.putString("regId", regId);
        editorEdit.putString("regSec", regSecret);
        editorEdit.putString("devId", notificationState.devId);
        Context versionContext = notificationState.context;
        String versionPackageName = versionContext.getPackageName();
        try {
            packageInfo2 = versionContext.getPackageManager().getPackageInfo(versionPackageName, 16384);
        } catch (Exception ignored) {
        }
        editorEdit.putString("vName", packageInfo2 != null ? packageInfo2.versionName : "1.0");
        editorEdit.putBoolean("valid", true);
        // appRegion is only persisted; it is not kept on notificationState.
        editorEdit.putString("appRegion", appRegion);
        editorEdit.commit();
    }

    // Depth-first visit that appends each node after its dependencies
    public void visitNode(Object node, ArrayList sortedNodes, HashSet visiting) {
        // Nodes already emitted are skipped, so a shared dependency appears only once in the
        // output.
        if (sortedNodes.contains(node)) {
            return;
        }
        // A node still in visiting was reached again through its own dependencies. Example: if a
        // depends on b and b depends on a, visiting a marks a, then visits b, which reaches a
        // again and throws.
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        // Edges come from the key map built by the default constructor; a node with no entry is
        // treated as a leaf.
        ArrayList edges = (ArrayList) ((SimpleKeyMap) this.state).get(node);
        if (edges != null) {
            int size = edges.size();
            for (int i = 0; i < size; i++) {
                visitNode(edges.get(i), sortedNodes, visiting);
            }
        }
        // The node leaves the current path before it is appended, so a later path that reaches it
        // returns at the first check. Example: with a→b and b→c, visiting a yields [c, b, a].
        visiting.remove(node);
        sortedNodes.add(node);
    }

    /**
     * Campaign payload setup used by buildTextStyle, loadLargeIcon and loadBitmapIcon; state holds
     * the SdkInstance and data holds the prepared NotificationContent.
     */
    public NotificationBuilderParams(Context context, CampaignPayload campaignPayload, SdkInstance sdkInstance) {
        this.context = context;
        this.state = sdkInstance;
        this.config = campaignPayload;
        CampaignMetaData campaignMetaData = campaignPayload.metaData;
        TextContent textContent = campaignPayload.text;
        boolean isRichPush = campaignMetaData.isRichPush;
        String message = textContent.message;
        String title = textContent.title;
        String summary = textContent.summary;
        NotificationContent notificationContent;
        // Non-rich, non-HTML payloads keep plain strings. Otherwise the title, message and summary
        // are passed through x, except that a blank summary becomes an empty string instead.
        if (!isRichPush && !campaignMetaData.htmlContent) {
            notificationContent = new NotificationContent(title, message, summary);
        } else {
            Spanned spannedTitle = com.bumptech.glide.b_2.x(title);
            Spanned spannedMessage = com.bumptech.glide.b_2.x(message);
            CharSequence summaryText;
            if (StringsKt.isBlank(summary)) {
                summaryText = "";
            } else {
                summaryText = com.bumptech.glide.b_2.x(summary);
            }
            notificationContent = new NotificationContent(spannedTitle, spannedMessage, summaryText);
        }
        this.data = notificationContent;
    }

    // Saves the downloaded file to the gallery for images, otherwise asks the user for a location
    @Override
    public void b() {
        // checkout.u receives the base64 payload that the image branch later decodes.
        U checkout = ((com.razorpay.s_2) this.config).a;
        String fileData = (String) this.context;
        // Null or empty content ends the call with nothing saved.
        if (TextUtils.isEmpty(fileData)) {
            return;
        }
        // For a data URI only the text after the first "base64," marker is kept. If the marker is
        // the last thing in the string, split returns one element, so index 1 throws and the call
        // logs and returns.
        if (fileData.contains("base64,")) {
            try {
                checkout.u = fileData.split("base64,")[1];
            } catch (ArrayIndexOutOfBoundsException e) {
                com.razorpay.E_2.D(U.class.getSimpleName(), "S0", "getDownloadFileString: " + e.getMessage());
                return;
            }
        } else {
            // Content without the marker is stored unchanged and is decoded as base64 only if the
            // extension is an image type.
            checkout.u = fileData;
        }
        String extension = (String) this.state;
        String mimeType;
        // Only jpeg, jpg, png and gif count as images, matched case-sensitively, so "PNG" maps to
        // application/octet-stream and goes to the document picker.
        switch (extension) {
            case "jpeg":
            case "jpg":
                mimeType = "image/jpeg";
                break;
            case "png":
                mimeType = "image/png";
                break;
            case "gif":
                mimeType = "image/gif";
                break;
            default:
                mimeType = "application/octet-stream";
                break;
        }
        CheckoutActivity activity = checkout.a;
        String fileName = (String) this.data;
        // Image types are written into the media store; every other type is handed to the system
        // save dialog.
        if (mimeType.startsWith("image/")) {
            String encodedData = checkout.u;
            try {
                // Base64.decode throws on malformed input, and the catch below then logs the error
                // before any row is inserted.
                byte[] bytesDecode = Base64.decode(encodedData, Base64.DEFAULT);
                ContentValues contentValues = new ContentValues();
                contentValues.put("_display_name", fileName + "." + extension);
                String imageMimeType;
                switch (extension) {
                    case "jpeg":
                    case "jpg":
                        imageMimeType = "image/jpeg";
                        break;
                    case "png":
                        imageMimeType = "image/png";
                        break;
                    case "gif":
                        imageMimeType = "image/gif";
                        break;
                    default:
                        imageMimeType = "application/octet-stream";
                        break;
                }
                contentValues.put("mime_type", imageMimeType);
                // On API 29 and above the row is marked pending and placed under DCIM, so it stays
                // hidden until the bytes are written.
                if (Build.VERSION.SDK_INT >= 29) {
                    contentValues.put("is_pending", 1);
                    contentValues.put("relative_path", "DCIM");
                }
                Uri uriInsert = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (uriInsert != null) {
                    // try-with-resources closes the stream even when write throws.
                    try (OutputStream outputStream = activity.getContentResolver().openOutputStream(uriInsert)) {
                        if (outputStream != null) {
                            outputStream.write(bytesDecode);
                            outputStream.flush();
                        }
                    }

                    // Clearing is_pending publishes the finished image; on older versions the row
                    // is visible as soon as it is inserted.
                    if (Build.VERSION.SDK_INT >= 29) {
                        contentValues.clear();
                        contentValues.put("is_pending", 0);
                        activity.getContentResolver().update(uriInsert, contentValues, null, null);
                    }

                    // The UI-thread callback runs only when insert returned a URI; a null URI ends
                    // the branch without any message.
                    activity.runOnUiThread(new com.razorpay.u_2(checkout, 3));
                }
            } catch (Exception e) {
                com.razorpay.E_2.D("CxPsntrImpl", "S2", "Failed to save image: " + e.getMessage());
                e.getMessage();
            }
            return;
        }
        try {
            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType(mimeType);
            intent.putExtra("android.intent.extra.TITLE", fileName);
            // The suggested title is the file name without its extension. The result returns to
            // the activity under request code 78, and a missing document picker is ignored.
            activity.startActivityForResult(intent, 78);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Renders the expanded template into RemoteViews for both the big and the collapsed content
     * and stores them on the notification builder. Returns false when there is no expanded
     * template, the default title or message is blank, there is nothing to show, or any step
     * throws. Returns true only after both views are set.
     */
    public boolean showCustomNotification() {
        Context context = (Context) this.context;
        RichNotificationData richNotificationData = (RichNotificationData) this.config;
        SdkInstance sdkInstance = (SdkInstance) this.data;
        Template template = (Template) this.state;
        AttributeBundle att = template.expandedTemplate;
        if (att == null) {
            return false;
        }
        try {
            TextContent defaultText = template.defaultText;
            if (StringsKt.isBlank(defaultText.title) || StringsKt.isBlank(defaultText.message)) {
                // A blank default title or message aborts before any view is built.
                Logger2.log(sdkInstance.logger, 1, null, null, new TemplateLogMessage(this, 3), 6);
                return false;
            }
            Logger2.log(sdkInstance.logger, 0, null, null, new TemplateLogMessage(this, 4), 7);
            Logger2.log(sdkInstance.logger, 0, null, null, new TemplateLogMessage(this, 5), 7);
            // Computed once here to choose the layout; the same emptiness test is repeated below
            // for the line limit and the buttons.
            boolean hasActionButtons = !((Collection) att.actionButtons).isEmpty();
            CampaignPayload campaignPayload = richNotificationData.payload;
            RemoteViews remoteViews = createRemoteViews(hasActionButtons, NotificationUtils.hasExtraActions(campaignPayload, sdkInstance));
            // With no cards and no buttons, the notification is built only when r() holds and
            // extra actions exist. Example: empty cards and buttons with r() false returns false.
            if (((ArrayList) att.cards).isEmpty() && ((List) att.actionButtons).isEmpty()) {
                if (!com.bumptech.glide.b_2.r()) {
                    return false;
                }
                if (!NotificationUtils.hasExtraActions(campaignPayload, sdkInstance)) {
                    return false;
                }
            }
            DatabaseMigrationHelper databaseMigrationHelper = new DatabaseMigrationHelper(sdkInstance);
            DatabaseMigrationHelper.applyBackground((LayoutStyle) att.layoutStyle, remoteViews, R.id.moe_collapsed_text_container);
            DatabaseMigrationHelper.addHeader(remoteViews, defaultText, com.bumptech.glide.b_2.y(context), template.headerSetting);
            boolean hasImage;
            // Only the first card's first widget is considered, and only an image widget can set
            // hasImage, which takes addImage's result.
            if (!((ArrayList) att.cards).isEmpty()) {
                if (att == null) {
                    hasImage = false;
                } else {
                    Card card = (Card) ((ArrayList) att.cards).get(0);
                    if (!card.widgets.isEmpty()) {
                        Widget widget = (Widget) card.widgets.get(0);
                        if ("image".equals(widget.type)) {
                            ImageWidget imageWidget = (ImageWidget) widget;
                            hasImage = DatabaseMigrationHelper.addImage(databaseMigrationHelper, context, richNotificationData, template, remoteViews, imageWidget, card, null, 0, 192);
                        } else {
                            hasImage = false;
                        }
                    } else {
                        hasImage = false;
                    }
                }
            } else {
                // With no cards, the image areas are hidden (visibility 8 is View.GONE), using the
                // view ids of whichever layout createRemoteViews chose.
                if (com.bumptech.glide.b_2.r()) {
                    remoteViews.setViewVisibility(R.id.moe_collapsed_big_view, 8);
                    remoteViews.setViewVisibility(R.id.moe_collapsed_app_icon_layout, 8);
                } else {
                    remoteViews.setViewVisibility(R.id.moe_collapsed_hidden_view, 8);
                    remoteViews.setViewVisibility(R.id.moe_view_flipper, 8);
                    remoteViews.setViewVisibility(R.id.ll_breadcrumb, 8);
                }
                hasImage = false;
            }
            // The title line limit depends on what else shares the view: 2 with a card image, 9
            // with buttons or extra actions, otherwise 11. Older layouts go through
            // applyTextLayout and its own limits.
            if (com.bumptech.glide.b_2.r()) {
                boolean hasExtraActions = NotificationUtils.hasExtraActions(campaignPayload, sdkInstance);
                int titleViewId = R.id.moe_collapsed_title_view;
                if (att != null) {
                    if (!((ArrayList) att.cards).isEmpty() && hasImage) {
                        remoteViews.setInt(titleViewId, "setMaxLines", 2);
                    } else if (!((Collection) att.actionButtons).isEmpty() || hasExtraActions) {
                        remoteViews.setInt(titleViewId, "setMaxLines", 9);
                    } else {
                        remoteViews.setInt(titleViewId, "setMaxLines", 11);
                    }
                    databaseMigrationHelper.addText(remoteViews, R.id.moe_collapsed_text_container, template, richNotificationData);
                }
            } else {
                applyTextLayout(template, remoteViews, databaseMigrationHelper, hasImage);
            }
            databaseMigrationHelper.addLargeIcon(remoteViews, template, campaignPayload);
            // Buttons are added when the template has any or extra actions apply; the
            // extra-actions flag is computed again from the payload.
            if (!((Collection) att.actionButtons).isEmpty() || NotificationUtils.hasExtraActions(campaignPayload, sdkInstance)) {
                databaseMigrationHelper.addActionButtons(context, richNotificationData, template, remoteViews, (List) template.expandedTemplate.actionButtons, NotificationUtils.hasExtraActions(richNotificationData.payload, sdkInstance));
            }
            DatabaseMigrationHelper.addClickAction(context, remoteViews, R.id.moe_collapsed_image, template, richNotificationData);
            // The filled view becomes the expanded content. A fresh collapsed layout is then
            // filled separately and finished by LocalRepositoryImpl, which is told whether an
            // image was shown.
            richNotificationData.notificationBuilder.bigContentView = remoteViews;
            RemoteViews collapsedView = new RemoteViews(context.getPackageName(), R.layout.moe_rich_collapsed);
            databaseMigrationHelper.addText(collapsedView, R.id.moe_collapsed_text_container, template, richNotificationData);
            new LocalRepositoryImpl(context, template, richNotificationData, sdkInstance).updateWidgetViews(databaseMigrationHelper, collapsedView, hasImage);
            richNotificationData.notificationBuilder.contentView = collapsedView;
            return true;
        } catch (Throwable e) {
            Logger2.log(sdkInstance.logger, 1, e, null, new TemplateLogMessage(this, 6), 4);
            return false;
        }
    }

    /**
     * Requires the executor constructor; the runnable goes to the wrapped ExecutorService.
     */
    public void runOnExecutor(Runnable runnable) {
        ((HostResolver) this.context).execute(runnable);
    }

    /**
     * Updates memory first, then persists with commit. It relies on the Context constructor having
     * stored the same context in this.context and in the state.
     */
    public void setPaused(boolean paused) {
        ((NotificationState) this.state).paused = paused;
        getPreferences((Context) this.context).edit().putBoolean("paused", paused).commit();
    }

    /**
     * Wipes every key in the preferences file, not only the registration keys, then resets memory
     * to what a fresh empty file would give, except valid, which becomes false instead of true.
     */
    public void clearRegistration() {
        NotificationState notificationState = (NotificationState) this.state;
        getPreferences(notificationState.context).edit().clear().commit();
        notificationState.appId = null;
        notificationState.appToken = null;
        notificationState.regId = null;
        notificationState.regSec = null;
        notificationState.devId = null;
        notificationState.vName = null;
        notificationState.valid = false;
        notificationState.paused = false;
        notificationState.envType = 1;
    }

    /**
     * Legacy layout path: 1 line in single-line mode when a card shows an image, 10 lines with
     * action buttons, otherwise 13. Unlike the r() path in showCustomNotification, it ignores
     * extra actions when choosing the limit.
     */
    public void applyTextLayout(Template template, RemoteViews remoteViews, DatabaseMigrationHelper databaseMigrationHelper, boolean hasImage) {
        int maxLines;
        int viewId;
        AttributeBundle attributeBundle = template.expandedTemplate;
        if (attributeBundle == null) {
            return;
        }
        if (!((ArrayList) attributeBundle.cards).isEmpty() && hasImage) {
            remoteViews.setBoolean(R.id.moe_collapsed_title_view, "setSingleLine", true);
            viewId = R.id.moe_collapsed_title_view;
            maxLines = 1;
        } else {
            if (!((Collection) attributeBundle.actionButtons).isEmpty()) {
                remoteViews.setBoolean(R.id.moe_collapsed_title_view, "setSingleLine", false);
                viewId = R.id.moe_collapsed_title_view;
                maxLines = 10;
            } else {
                remoteViews.setBoolean(R.id.moe_collapsed_title_view, "setSingleLine", false);
                viewId = R.id.moe_collapsed_title_view;
                maxLines = 13;
            }
        }
        remoteViews.setInt(viewId, "setMaxLines", maxLines);
        // Text is filled after the line limit is set, using the Context and RichNotificationData
        // from the template constructor.
        databaseMigrationHelper.addTextCompat((Context) this.context, remoteViews, template, (RichNotificationData) this.config);
    }

    /**
     * Builds a big-text style from the prepared content. Each string passes through limitText, and
     * the summary is set, together with summaryTextSet, only when it is not blank.
     */
    public void buildTextStyle(NotificationBuilder notificationBuilder) {
        SdkInstance sdkInstance = (SdkInstance) this.state;
        Logger2.log(sdkInstance.logger, 0, null, null, new BuilderLogMessage(this, 0), 7);
        BigTextLayout style = new BigTextLayout();
        NotificationContent notificationContent = (NotificationContent) this.data;
        style.bigContentTitle = NotificationBuilder.limitText(notificationContent.title);
        style.bigText = NotificationBuilder.limitText(notificationContent.message);
        CharSequence summary = notificationContent.summary;
        if (!StringsKt.isBlank(summary)) {
            style.summaryText = NotificationBuilder.limitText(summary);
            style.summaryTextSet = true;
        }
        notificationBuilder.setStyle(style);
    }

    /**
     * Requires appId, appToken, regId and regSec all to be non-empty. saveRegistration fills only
     * regId and regSec, so appId and appToken must already be present from preferences or another
     * setter.
     */
    public boolean hasCredentials() {
        return !TextUtils.isEmpty(((NotificationState) this.state).appId) && !TextUtils.isEmpty(((NotificationState) this.state).appToken) && !TextUtils.isEmpty(((NotificationState) this.state).regId) && !TextUtils.isEmpty(((NotificationState) this.state).regSec);
    }

    /**
     * Tries an animated image first, then a static picture, and applies a big-picture style from
     * whichever succeeds. If neither yields an image, the builder's style is left unchanged.
     */
    public void loadLargeIcon(NotificationBuilder notificationBuilder) {
        SdkInstance sdkInstance = (SdkInstance) this.state;
        Context context = (Context) this.context;
        TagProvider tagProvider = new TagProvider(4);
        CampaignPayload campaignPayload = (CampaignPayload) this.config;
        NotificationContent notificationContent = (NotificationContent) this.data;
        Logger2.log(sdkInstance.logger, 0, null, null, new StyleLogMessage(tagProvider, 0), 7);
        String animatedImageUrl = campaignPayload.animatedImageUrl;
        BigPictureLayout pictureStyle = null;
        // Animated images need API 34 or newer and a manufacturer rule that allows them; otherwise
        // only a log entry is written and the static path runs.
        if (animatedImageUrl == null || StringsKt.isBlank(animatedImageUrl)) {
            Logger2.log(sdkInstance.logger, 0, null, null, new StyleLogMessage(tagProvider, 3), 7);
        } else {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt < 34) {
                Logger2.log(sdkInstance.logger, 0, null, null, new StyleLogMessage(tagProvider, 4), 7);
            } else {
                ClickHandler clickHandler = sdkInstance.stateConfig.clickHandler;
                PushUtils.initialise();
                String manufacturer = Build.MANUFACTURER;
                Locale locale = Locale.ROOT;
                String upperManufacturer = manufacturer.toUpperCase(locale);
                Map sdkLimits = (Map) clickHandler.manufacturerSdkLimits;
                Integer minSdk = (Integer) sdkLimits.get(upperManufacturer);
                Logger2.log(sdkInstance.logger, 0, null, null, new ManufacturerLogMessage(upperManufacturer, sdkInt, sdkLimits, 4), 7);
                // Limits are keyed by the upper-case manufacturer name in the root locale. A value
                // of -1 disables animation for that maker, any other value is a minimum API level,
                // and no entry allows it. Example: a limit of 35 on API 34 is refused, while API
                // 35 passes.
                if ((minSdk == null || minSdk.intValue() != -1) && (minSdk == null || sdkInt >= minSdk.intValue())) {
                    boolean isAnimatedImage;
                    try {
                        // Only URLs whose path ends in .gif or .webp, case-insensitively, count as
                        // animated, and query strings are ignored because getPath excludes them. A
                        // malformed URL throws into the catch and is treated as not animated.
                        if (StringsKt.isBlank(animatedImageUrl)) {
                            isAnimatedImage = false;
                        } else {
                            new URL(animatedImageUrl).toURI();
                            String path = new URL(animatedImageUrl).getPath();
                            String lowerCase = path.toLowerCase(locale);
                            if (StringsKt.endsWith(lowerCase, ".gif", false)) {
                                isAnimatedImage = true;
                            } else {
                                String lowerCase2 = path.toLowerCase(locale);
                                isAnimatedImage = StringsKt.endsWith(lowerCase2, ".webp", false);
                            }
                        }
                    } catch (Throwable th) {
                        app.heartbeat.Logger2.logWithDefaults(1, th, null, new StaticLogMessage(27), 4);
                        isAnimatedImage = false;
                    }
                    if (isAnimatedImage) {
                        H_2 fileManager = new H_2(context, sdkInstance);
                        String campaignId = campaignPayload.campaignId;
                        File file;
                        try {
                            // The stored extension is chosen from the raw URL, case-sensitively,
                            // and the base name comes from hashUrl, so one URL always maps to the
                            // same name within a campaign.
                            String fileExtension = StringsKt.endsWith(animatedImageUrl, ".gif", false) ? "gif" : "webp";
                            String fileName = PushUtils.hashUrl(animatedImageUrl) + "." + fileExtension;
                            if (fileManager.H(campaignId, fileName)) {
                                file = fileManager.M(campaignId, fileName);
                            } else {
                                InputStream inputStream = new URL(animatedImageUrl).openStream();
                                file = fileManager.X(campaignId, fileName, inputStream);
                            }
                        } catch (Throwable th) {
                            Logger2.log(sdkInstance.logger, 1, th, null, new ErrorLogMessage(7, tagProvider, th), 4);
                            file = null;
                        }
                        // A failed fetch leaves pictureStyle null, which sends control to the
                        // static image path below.
                        if (file == null) {
                            Logger2.log(sdkInstance.logger, 0, null, null, new StyleLogMessage(tagProvider, 6), 7);
                        } else {
                            // The file is exposed through a content provider whose authority is
                            // the package name plus a fixed suffix.
                            Uri uriForFile = ContentFileProvider.getUriForFile(context, context.getPackageName() + ".moengage.provider", file);
                            Logger2.log(sdkInstance.logger, 0, null, null, new PayloadLogMessage(tagProvider, campaignPayload, 0), 7);
                            pictureStyle = new BigPictureLayout();
                            Icon icon = Icon.createWithFilePath(uriForFile.toString());
                            // The platform Icon is converted to IconCompat by its type: 2 is
                            // rebuilt from resource package and id, 4 and 6 keep the URI string,
                            // and any other type wraps the Icon itself.
                            int iconType = PushPayloadUtils.getIconType(icon);
                            IconCompat iconCompat;
                            if (iconType == 2) {
                                iconCompat = IconCompat.createWithResource(null, PushPayloadUtils.getResPackage(icon), PushPayloadUtils.getResId(icon));
                            } else if (iconType == 4) {
                                Uri iconUri = PushPayloadUtils.getIconUri(icon);
                                String uriString = iconUri.toString();
                                iconCompat = new IconCompat(4);
                                iconCompat.mObj1 = uriString;
                            } else if (iconType != 6) {
                                iconCompat = new IconCompat(-1);
                                iconCompat.mObj1 = icon;
                            } else {
                                Uri iconUri = PushPayloadUtils.getIconUri(icon);
                                String uriString = iconUri.toString();
                                iconCompat = new IconCompat(6);
                                iconCompat.mObj1 = uriString;
                            }
                            pictureStyle.pictureIcon = iconCompat;
                            LabeledAction animatedImageLabel = campaignPayload.animatedImageLabel;
                            // The content description comes from the animated image label, or is
                            // null when there is no label.
                            pictureStyle.pictureContentDescription = animatedImageLabel != null ? animatedImageLabel.label : null;
                        }
                    } else {
                        Logger2.log(sdkInstance.logger, 0, null, null, new PayloadLogMessage(tagProvider, campaignPayload, 1), 7);
                    }
                } else {
                    Logger2.log(sdkInstance.logger, 0, null, null, new StyleLogMessage(tagProvider, 5), 7);
                }
            }
        }
        // Static fallback, also reached when animation is unsupported, refused or failed.
        if (pictureStyle == null) {
            String imageUrl = campaignPayload.imageUrl;
            if (imageUrl != null && !StringsKt.isBlank(imageUrl)) {
                Bitmap bitmap = PushUtils.downloadBitmap(imageUrl);
                // On API 30 and below, landscape bitmaps are scaled to the screen width with the
                // aspect ratio kept. Example: 1000×500 on a 1080 px wide screen gives
                // 500*1080/1000 = 540 px height. A scaling failure is logged and the original
                // bitmap kept.
                if (Build.VERSION.SDK_INT <= 30) {
                    if (bitmap != null) {
                        if (bitmap.getWidth() > bitmap.getHeight()) {
                            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                            int scaledHeight = bitmap.getHeight() * displayMetrics.widthPixels / bitmap.getWidth();
                            try {
                                bitmap = Bitmap.createScaledBitmap(bitmap, displayMetrics.widthPixels, scaledHeight, true);
                            } catch (Throwable th) {
                                app.heartbeat.Logger2.logWithDefaults(1, th, null, new StaticLogMessage(28), 4);
                            }
                        }
                    }
                }
                if (bitmap != null) {
                    Logger2.log(sdkInstance.logger, 0, null, null, new ImageLogMessage(campaignPayload, 0), 7);
                    pictureStyle = new BigPictureLayout();
                    IconCompat iconCompat = new IconCompat(1);
                    iconCompat.mObj1 = bitmap;
                    pictureStyle.pictureIcon = iconCompat;
                    // For static images the content description is applied only on API 31 and
                    // above.
                    if (Build.VERSION.SDK_INT >= 31) {
                        LabeledAction imageLabel = campaignPayload.imageLabel;
                        pictureStyle.pictureContentDescription = imageLabel != null ? imageLabel.label : null;
                    }
                } else {
                    Logger2.log(sdkInstance.logger, 0, null, null, new StaticLogMessage(9), 7);
                    pictureStyle = null;
                }
            } else {
                Logger2.log(sdkInstance.logger, 0, null, null, new StyleLogMessage(tagProvider, 2), 7);
                pictureStyle = null;
            }
            // With no usable image the method logs and returns before any style is set.
            if (pictureStyle == null) {
                Logger2.log(sdkInstance.logger, 3, null, null, new StyleLogMessage(tagProvider, 1), 6);
                return;
            }
        }
        // On API 24 and newer the summary line always shows the message; older versions prefer a
        // non-blank summary and fall back to the message.
        pictureStyle.bigContentTitle = NotificationBuilder.limitText(notificationContent.title);
        int sdkInt = Build.VERSION.SDK_INT;
        CharSequence message = notificationContent.message;
        if (sdkInt >= 24) {
            pictureStyle.summaryText = NotificationBuilder.limitText(message);
            pictureStyle.summaryTextSet = true;
        } else {
            CharSequence summary = notificationContent.summary;
            if (!StringsKt.isBlank(summary)) {
                pictureStyle.summaryText = NotificationBuilder.limitText(summary);
                pictureStyle.summaryTextSet = true;
            } else {
                pictureStyle.summaryText = NotificationBuilder.limitText(message);
                pictureStyle.summaryTextSet = true;
            }
        }
        notificationBuilder.setStyle(pictureStyle);
    }

    /**
     * Sets the large icon only when large icons are enabled in config. It first tries
     * largeIconUrl, cached in memory only for rich pushes, then the configured resource unless
     * that id is -1. Any failure is logged and no icon is set.
     */
    public void loadBitmapIcon(NotificationBuilder notificationBuilder) {
        CampaignPayload campaignPayload = (CampaignPayload) this.config;
        SdkInstance sdkInstance = (SdkInstance) this.state;
        InitConfig initConfig = sdkInstance.initConfig;
        if (initConfig.push.meta.isLargeIconDisplayEnabled) {
            CampaignMetaData campaignMetaData = campaignPayload.metaData;
            try {
                Bitmap bitmap;
                if (!StringsKt.isBlank(campaignMetaData.largeIconUrl)) {
                    CacheStrategy cacheStrategy = campaignMetaData.isRichPush ? CacheStrategy.MEMORY : CacheStrategy.NONE;
                    bitmap = new ImageLoader(sdkInstance).loadBitmap(campaignMetaData.largeIconUrl, cacheStrategy);
                } else {
                    bitmap = null;
                }
                if (bitmap == null && initConfig.push.meta.largeIcon != -1) {
                    bitmap = BitmapFactory.decodeResource(((Context) this.context).getResources(), initConfig.push.meta.largeIcon, null);
                }
                if (bitmap != null) {
                    notificationBuilder.setLargeIcon(bitmap);
                    return;
                }
            } catch (Throwable th) {
                Logger2.log(sdkInstance.logger, 1, th, null, new BuilderLogMessage(this, 1), 4);
            }
        }
    }
}
