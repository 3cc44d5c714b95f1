package app.inapp.data;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.List;

import app.database.LogMessage;
import app.logging.Logger2;
import app.logs.ContextLogMessage;
import app.model.SdkInstance;
import app.push.RichNotificationData;
import app.push.actions.NotificationAction;
import app.push.model.CampaignPayload;
import app.push.model.TextContent;
import app.res.R;
import inapp.MixedMessage;
import kotlin.jvm.functions.Function0;
import richpush.CacheStrategy;
import template.Card;
import template.HeaderStyle;
import template.ImageWidget;
import template.LayoutStyle;
import template.Template;
import template.Widget;

/**
 * Fills the RemoteViews of a rich push template (header, texts, background, image, large icon, action buttons, click and branding); the merged emoji-compat kind keeps an EditText and its watcher.
 */
public final class DatabaseMigrationHelper {
    /** Header views of the template layouts; the same ids LocalRepositoryImpl.updateWidgetViews writes as numbers. */
    public static final int VIEW_APP_NAME = 2131296348;
    /**
     * These ids are written as numbers, not read from R, so they must be kept equal to the
     * generated ids by hand.
     */
    public static final int VIEW_TIME = 2131296953;
    public static final int VIEW_BRANDING_LOGO = 2131296427;

    /** The text views and button slots of the template layouts. */
    public static final int VIEW_TITLE = R.id.moe_collapsed_title_view;
    public static final int VIEW_MESSAGE = R.id.template_message;
    public static final int VIEW_SUMMARY = R.id.template_summary;
    public static final int VIEW_LARGE_ICON = R.id.template_large_icon;
    /**
     * Three slots, so at most three buttons show. addActionButtons drops the rest.
     */
    private static final int[] ACTION_SLOTS = {R.id.template_action_1, R.id.template_action_2, R.id.template_action_3};

    /** Extra of the click intent naming the template view or button that was tapped. */
    public static final String EXTRA_CLICKED_VIEW = "template_clicked_view";
    /** Extra of the click intent carrying the tapped action's payload (JSON text). */
    public static final String EXTRA_ACTION = "template_action";

    /** The emoji-compat kind: the edited text field and the watcher added to it. */
    public EditText editText;
    public TextWatcher textWatcher;

    public final SdkInstance sdkInstance;

    public DatabaseMigrationHelper() {
        // With no instance, log does nothing. addLargeIcon and the image download in addImage
        // dereference sdkInstance, so they need the other constructor.
        this.sdkInstance = null;
    }

    public DatabaseMigrationHelper(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    /** A colour written as "#RRGGBB" (or "#AARRGGBB"); null when blank or not a colour. */
    private static Integer parseColor(String color) {
        if (color == null || color.trim().isEmpty()) {
            return null;
        }
        try {
            // Color.parseColor also accepts the colour names it knows, such as "red". Anything
            // else throws IllegalArgumentException.
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    private static CharSequence styled(String text) {
        // Null becomes empty text. Anything else goes through b_2.x.
        return text == null ? "" : com.bumptech.glide.b_2.x(text);
    }

    /** Paints the view's background with the style's colour; no style or no colour leaves it as it is. */
    public static void applyBackground(LayoutStyle style, RemoteViews remoteViews, int viewId) {
        if (style == null) {
            return;
        }
        Integer color = parseColor(style.backgroundColor);
        if (color != null) {
            remoteViews.setInt(viewId, "setBackgroundColor", color);
        }
    }

    /** Title, message and summary (HTML allowed); the summary view shows only when there is a summary. */
    private static void setTexts(RemoteViews remoteViews, TextContent text) {
        remoteViews.setTextViewText(VIEW_TITLE, styled(text.title));
        remoteViews.setTextViewText(VIEW_MESSAGE, styled(text.message));
        // Whitespace-only counts as no summary. GONE also frees the space the view would take.
        if (isBlank(text.summary)) {
            remoteViews.setViewVisibility(VIEW_SUMMARY, View.GONE);
        } else {
            remoteViews.setTextViewText(VIEW_SUMMARY, styled(text.summary));
            // Visibility is set on both branches, so the result does not depend on the layout's
            // default.
            remoteViews.setViewVisibility(VIEW_SUMMARY, View.VISIBLE);
        }
    }

    /** The template's texts, the app name in the header and the header's colours. */
    public static void addHeader(RemoteViews remoteViews, TextContent defaultText, String appName, HeaderStyle headerStyle) {
        setTexts(remoteViews, defaultText);
        remoteViews.setTextViewText(VIEW_APP_NAME, appName);
        applyHeaderStyle(remoteViews, headerStyle);
    }

    /** Colours the header's app name and time with the style's app-name colour, when it has one. */
    public static void applyHeaderStyle(RemoteViews remoteViews, HeaderStyle headerStyle) {
        if (headerStyle == null) {
            return;
        }
        Integer color = parseColor(headerStyle.appNameColor);
        if (color != null) {
            remoteViews.setTextColor(VIEW_APP_NAME, color);
            // The time shares the app-name colour.
            remoteViews.setTextColor(VIEW_TIME, color);
        }
    }

    /** A tap on the footer's branding logo opens the notification like a tap on the template. */
    public static void applyBrandingIcon(RemoteViews remoteViews, Context context, RichNotificationData data) {
        setClick(context, remoteViews, VIEW_BRANDING_LOGO, data, null);
    }

    /** The click intent of the notification, told which view was tapped and with which action, as an immutable PendingIntent. */
    private static void setClick(Context context, RemoteViews remoteViews, int viewId, RichNotificationData data, String actionPayload) {
        // The copy keeps each view's extras out of data.clickIntent and out of the other views'
        // intents.
        Intent intent = new Intent(data.clickIntent);
        intent.putExtra(EXTRA_CLICKED_VIEW, viewId);
        if (actionPayload != null) {
            intent.putExtra(EXTRA_ACTION, actionPayload);
        }
        // Each view gets its own request code: campaign hash 10 with view id 5 gives 315.
        // PendingIntent matching ignores extras, so with a shared code FLAG_UPDATE_CURRENT would
        // replace the other views' extras.
        int requestCode = 31 * data.payload.campaignId.hashCode() + viewId;
        // Android 12+ requires a mutability flag. FLAG_UPDATE_CURRENT refreshes the extras of a
        // matching existing PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(viewId, pendingIntent);
    }

    /** A tap on the view opens the notification's click intent. */
    public static void addClickAction(Context context, RemoteViews remoteViews, int viewId, Template template, RichNotificationData data) {
        setClick(context, remoteViews, viewId, data, null);
    }

    /**
     * Shows the card's image in the template's image view, scaled to the screen width (or widthDp
     * when above 0) and at most maxHeightDp high; downloads it when no bitmap is given. False when
     * there is no image to show.
     */
    public static boolean addImage(DatabaseMigrationHelper helper, Context context, RichNotificationData data, Template template, RemoteViews remoteViews, ImageWidget widget, Card card, Bitmap bitmap, int widthDp, int maxHeightDp) {
        Bitmap image = bitmap;
        if (image == null) {
            // No bitmap and no URL: nothing is set and the image view keeps its visibility.
            if (isBlank(widget.content)) {
                return false;
            }
            image = new ImageLoader(helper.sdkInstance).loadBitmap(widget.content, CacheStrategy.MEMORY);
            // A failed load returns false and leaves the view untouched.
            if (image == null) {
                return false;
            }
        }
        // helper must not be null here, even when a bitmap is given.
        Bitmap scaled = helper.scaleBitmap(context, image, widthDp, maxHeightDp);
        remoteViews.setImageViewBitmap(R.id.moe_collapsed_image, scaled);
        remoteViews.setViewVisibility(R.id.moe_collapsed_image, View.VISIBLE);
        addClickAction(context, remoteViews, R.id.moe_collapsed_image, template, data);
        return true;
    }

    /** The bitmap fitted into widthDp (0: the screen width) by maxHeightDp, keeping its aspect ratio; never enlarged. */
    public Bitmap scaleBitmap(Context context, Bitmap bitmap, int widthDp, int maxHeightDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels are truncated: 200 dp at density 2.75 gives 550 px.
        int maxHeight = (int) (maxHeightDp * metrics.density);
        int maxWidth = widthDp > 0 ? (int) (widthDp * metrics.density) : metrics.widthPixels;
        log(new ContextLogMessage(this, maxHeight, 5));
        log(new MixedMessage(21, this, metrics));
        log(new LogMessage(this, bitmap.getWidth(), bitmap.getHeight(), 2));
        // The ratio is capped at 1 so small bitmaps are never enlarged. 1080×720 into 540×400
        // gives min(0.5, 0.556) = 0.5, so 540×360.
        float ratio = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
        if (ratio >= 1f) {
            // The same bitmap object is returned, not a copy.
            return bitmap;
        }
        // At least 1 px, since createScaledBitmap throws for a zero width or height.
        int width = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int height = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private void log(Function0 message) {
        // Log output needs an instance. The no-argument constructor logs nothing.
        if (sdkInstance != null) {
            Logger2.log(sdkInstance.logger, 0, null, null, message, 7);
        }
    }

    /** The template's texts in the decorated (Android 12+) layout; the text container is shown. */
    public void addText(RemoteViews remoteViews, int containerId, Template template, RichNotificationData data) {
        setTexts(remoteViews, template.defaultText);
        remoteViews.setViewVisibility(containerId, View.VISIBLE);
    }

    /** The template's texts and header in the older layouts, which draw their own header. */
    public void addTextCompat(Context context, RemoteViews remoteViews, Template template, RichNotificationData data) {
        addHeader(remoteViews, template.defaultText, com.bumptech.glide.b_2.y(context), template.headerStyle);
    }

    /**
     * The large icon when the instance shows large icons: the campaign's icon URL, else the
     * configured icon resource; hidden otherwise.
     */
    public void addLargeIcon(RemoteViews remoteViews, Template template, CampaignPayload payload) {
        // Display off hides the icon even when the campaign has an icon URL.
        if (!sdkInstance.initConfig.push.meta.isLargeIconDisplayEnabled) {
            remoteViews.setViewVisibility(VIEW_LARGE_ICON, View.GONE);
            return;
        }
        Bitmap icon = null;
        String url = payload.getLargeIconUrl();
        if (!isBlank(url)) {
            icon = new ImageLoader(sdkInstance).loadBitmap(url, CacheStrategy.MEMORY);
        }
        // Order: downloaded icon, then the configured resource, then hidden. A resource id of 0 or
        // less counts as not configured.
        if (icon != null) {
            remoteViews.setImageViewBitmap(VIEW_LARGE_ICON, icon);
        } else if (sdkInstance.initConfig.push.meta.largeIcon > 0) {
            remoteViews.setImageViewResource(VIEW_LARGE_ICON, sdkInstance.initConfig.push.meta.largeIcon);
        } else {
            remoteViews.setViewVisibility(VIEW_LARGE_ICON, View.GONE);
            // Returns early so the view is not made visible below.
            return;
        }
        remoteViews.setViewVisibility(VIEW_LARGE_ICON, View.VISIBLE);
    }

    /**
     * The template's buttons, then (when asked) the campaign's own actions, in the button slots;
     * each opens the click intent with its action. Slots left over are hidden.
     */
    public void addActionButtons(Context context, RichNotificationData data, Template template, RemoteViews remoteViews, List buttons, boolean hasExtraActions) {
        List<Object> all = new ArrayList<>();
        if (buttons != null) {
            all.addAll(buttons);
        }
        if (hasExtraActions) {
            // Campaign actions come after the template buttons, so the template buttons take the
            // first slots.
            all.addAll(data.payload.actions);
        }
        int slot = 0;
        for (Object button : all) {
            if (slot >= ACTION_SLOTS.length) {
                break;
            }
            String title;
            String action;
            // Each element must be a NotificationAction or a Widget. Anything else throws
            // ClassCastException.
            if (button instanceof NotificationAction) {
                NotificationAction notificationAction = (NotificationAction) button;
                title = notificationAction.actionTitle;
                // The action's payload JSON text is preferred. actionId is used only when there is
                // no payload.
                action = notificationAction.actionPayload != null ? notificationAction.actionPayload.toString() : notificationAction.actionId;
            } else {
                Widget widget = (Widget) button;
                title = widget.content;
                action = String.valueOf(widget.id);
            }
            int viewId = ACTION_SLOTS[slot++];
            remoteViews.setTextViewText(viewId, styled(title));
            remoteViews.setViewVisibility(viewId, View.VISIBLE);
            setClick(context, remoteViews, viewId, data, action);
        }
        // Hides every slot after the last one filled. With no buttons, all three are hidden.
        for (; slot < ACTION_SLOTS.length; slot++) {
            remoteViews.setViewVisibility(ACTION_SLOTS[slot], View.GONE);
        }
    }
}
