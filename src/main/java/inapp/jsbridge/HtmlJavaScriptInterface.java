/*
 * Receives calls from the page of an HTML in-app and turns them into tracked events, user
 * attributes, started activities or a dismissal. A bridge method logs its input, reads any JSON
 * string through parse, where blank text, "undefined" and "null" count as absent, and catches any
 * Throwable from its work so it is logged rather than thrown back into the page. Events and
 * attributes all end in track, which queues the core's trackEvent on the instance's task handler;
 * a user attribute travels as the user-attribute event. inAppView must be set before
 * dismissMessage can do anything.
 */
package inapp.jsbridge;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import analytics.AttributeBundle;
import app.helper.AnalyticsHelper;
import app.internal.SdkInstanceCaches;
import app.logging.Logger2;
import app.model.SdkInstance;
import app.models.HtmlCampaignPayload;
import app.tasks.TaskEvent;
import campaign.CampaignMeta;
import inapp.InAppInstanceProvider;
import inapp.InAppUtils;
import inapp.jsbridge.log.HostSession;
import inapp.jsbridge.log.JsInterfaceLogMessage;
import inapp.jsbridge.log.JsMethodLog;
import inapp.jsbridge.log.JsSimpleLog;
import inapp.jsbridge.log.JsTrackEventLog;
import inapp.jsbridge.log.JsTwoValueLog;
import kotlin.jvm.functions.Function0;
import messages.PushUtils;

/**
 * The JavaScript bridge of an HTML in-app: the page calls it to track events and user attributes, navigate, share, copy, call or send an sms, and to dismiss the in-app.
 */
public final class HtmlJavaScriptInterface implements HostSession {
    /** The name the page reaches the bridge under (window.inAppBridge). */
    public static final String JS_NAME = "inAppBridge";

    /** The user-attribute event the core stores and syncs attributes through. */
    static final String USER_ATTRIBUTE_EVENT = "EVENT_ACTION_USER_ATTRIBUTE";

    /**
     * Starts every intent, supplies the application context for tracking, and hosts the toast, the
     * clipboard and the permission request.
     */
    public final Activity activity;
    /**
     * Supplies the logger, the task handler, the app id from init config, and is passed to look up
     * the core instance.
     */
    public final SdkInstance sdkInstance;
    /**
     * Source of the campaign id, name and context that events attach.
     */
    public final HtmlCampaignPayload payload;
    /** The in-app's root view on screen; set once it is built, used to dismiss it. */
    public View inAppView;

    /**
     * inAppView stays null here; HtmlViewBuilder sets it right after construction, before the page
     * can call in.
     */
    public HtmlJavaScriptInterface(Activity activity, SdkInstance sdkInstance, HtmlCampaignPayload payload) {
        this.activity = activity;
        this.sdkInstance = sdkInstance;
        this.payload = payload;
    }

    // ---- events and in-app stats ----

    @JavascriptInterface
    public void trackEvent(String eventName, String generalAttrJson, String locationAttrJson, String dateAttrJson,
                           boolean isNonInteractive, boolean shouldAttachCampaignMeta) {
        // Builds one attribute bundle from three JSON maps plus optional campaign meta, then
        // tracks eventName with it; a blank name ends the call after the input is logged.
        try {
            log(new JsTrackEventLog(this, eventName, generalAttrJson, locationAttrJson, dateAttrJson, isNonInteractive, shouldAttachCampaignMeta));
            if (isBlank(eventName)) {
                return;
            }
            AttributeBundle attributes = new AttributeBundle(0);
            JSONObject general = parse(generalAttrJson);
            if (general != null) {
                Iterator<String> keys = general.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Values go in with their JSON types, so numbers, booleans and nested objects
                    // are kept as such; addAttribute takes the value first and the key second.
                    attributes.addAttribute(general.get(key), key);
                }
            }
            JSONObject location = parse(locationAttrJson);
            if (location != null) {
                Iterator<String> keys = location.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Each location entry must be an object with numeric latitude and longitude; a
                    // missing or non-numeric field throws JSONException, the outer catch logs it,
                    // and no event is tracked at all.
                    JSONObject point = location.getJSONObject(key);
                    // Stored as the text "lat,lng", so {"latitude":12.5,"longitude":77.0} becomes
                    // "12.5,77.0".
                    attributes.addAttribute(point.getDouble("latitude") + "," + point.getDouble("longitude"), key);
                }
            }
            JSONObject dates = parse(dateAttrJson);
            if (dates != null) {
                Iterator<String> keys = dates.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Dates go into the bundle's dates map, not through addAttribute, read as UTC
                    // by parseIsoDate; one unparsable date throws and drops the whole event.
                    attributes.dates.put(key, parseIsoDate(dates.getString(key)));
                }
            }
            if (shouldAttachCampaignMeta) {
                // Campaign id and name are added after the page's attributes, then every campaign
                // context key, read with opt so each value is copied whatever its type.
                attributes.addAttribute(payload.campaignId, "campaign_id");
                attributes.addAttribute(payload.campaignName, "campaign_name");
                Iterator<String> keys = payload.campaignContext.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    attributes.addAttribute(payload.campaignContext.opt(key), key);
                }
            }
            // The page sends a non-interactive flag; the bundle keeps the opposite.
            attributes.isInteractive = !isNonInteractive;
            track(eventName, attributes);
        } catch (Throwable t) {
            error(t, new JsMethodLog(this, 22));
        }
    }

    @JavascriptInterface
    public void trackClick(String payloadJson) {
        try {
            log(new JsInterfaceLogMessage(this, payloadJson, 1));
            // payloadJson is only logged; the click goes to InAppUtils.trackInAppClicked with the
            // campaign payload itself.
            InAppUtils.trackInAppClicked(activity.getApplicationContext(), sdkInstance, payload);
        } catch (Throwable t) {
            error(t, new JsMethodLog(this, 0));
        }
    }

    @JavascriptInterface
    public void trackDismiss(String payloadJson) {
        try {
            log(new JsInterfaceLogMessage(this, payloadJson, 19));
            // Tracked with just the campaign id and name; payloadJson is only logged.
            track("MOE_IN_APP_DISMISSED", new AttributeBundle(0)
                    .addAttribute(payload.campaignId, "campaign_id")
                    .addAttribute(payload.campaignName, "campaign_name"));
        } catch (Throwable t) {
            error(t, new JsMethodLog(this, 25));
        }
    }

    @JavascriptInterface
    public void trackRating(String payloadJson) {
        try {
            log(new JsInterfaceLogMessage(this, payloadJson, 7));
            JSONObject rating = parse(payloadJson);
            // A payload without a rating key is dropped silently; a rating that is not numeric
            // throws in getDouble and is logged.
            if (rating == null || !rating.has("rating")) {
                return;
            }
            AttributeBundle attributes = new AttributeBundle(0)
                    .addAttribute(payload.campaignId, "campaign_id")
                    .addAttribute(payload.campaignName, "campaign_name")
                    .addAttribute(rating.getDouble("rating"), "rating");
            // Tracked as the same click event customAction uses, told apart by its rating
            // attribute, e.g. {"rating":4} adds rating 4.0.
            track("MOE_IN_APP_CLICKED", attributes);
        } catch (Throwable t) {
            error(t, new JsMethodLog(this, 11));
        }
    }

    @JavascriptInterface
    public void dismissMessage() {
        try {
            log(new JsSimpleLog(this, 0));
            // Read once into a local so the posted lambda uses this view; with no view set,
            // nothing is dismissed.
            View view = this.inAppView;
            if (view == null) {
                return;
            }
            CampaignMeta meta = com.bumptech.glide.c_2.Q(sdkInstance, payload);
            // JavaScript bridge calls run off the UI thread, so the view work is posted to the
            // main thread; the lambda returns Unit because it is a Kotlin function type.
            PushUtils.postToMainThread(() -> {
                InAppInstanceProvider.getViewHandler(sdkInstance).dismissCampaign(activity, view, meta);
                return kotlin.Unit.INSTANCE;
            });
        } catch (Throwable t) {
            error(t, new JsMethodLog(this, 26));
        }
    }

    @JavascriptInterface
    public void customAction(String dataJson) {
        try {
            log(new JsInterfaceLogMessage(this, dataJson, 5));
            // The page's own action: counted as a click of the in-app; its data reaches the app
            // through the click event's attributes.
            AttributeBundle attributes = new AttributeBundle(0)
                    .addAttribute(payload.campaignId, "campaign_id")
                    .addAttribute(payload.campaignName, "campaign_name");
            JSONObject data = parse(dataJson);
            // With blank, "undefined" or "null" data the click is still tracked, only without
            // custom_action.
            if (data != null) {
                // The data is passed on as its JSON text, so {"a":1} is stored as the string
                // {"a":1}.
                attributes.addAttribute(data.toString(), "custom_action");
            }
            track("MOE_IN_APP_CLICKED", attributes);
        } catch (Throwable t) {
            error(t, new JsMethodLog(this, 5));
        }
    }

    // ---- navigation ----

    @JavascriptInterface
    public void navigateToScreen(String screenName, String kvPairsJson) {
        try {
            if (isBlank(screenName)) {
                log(new JsInterfaceLogMessage(this, screenName, 6));
                return;
            }
            // screenName must be a fully qualified class name the class loader finds; otherwise
            // ClassNotFoundException is thrown and logged, and no activity starts.
            Intent intent = new Intent(activity, Class.forName(screenName));
            // Every extra is stored as a string, so {"id":7} gives the extra id with value "7";
            // absent JSON gives an empty bundle.
            intent.putExtras(toBundle(parse(kvPairsJson)));
            activity.startActivity(intent);
        } catch (Throwable t) {
            error(t, new JsMethodLog(this, 6));
        }
    }

    @JavascriptInterface
    public void openDeepLink(String url, String kvPairsJson) {
        // The three url openers share openUrl and differ only in their log kinds: the first is
        // used for a blank url, the second for a failure.
        openUrl(url, kvPairsJson, 9, 17);
    }

    @JavascriptInterface
    public void openRichLanding(String url, String kvPairsJson) {
        openUrl(url, kvPairsJson, 13, 16);
    }

    @JavascriptInterface
    public void openWebURL(String url, String kvPairsJson) {
        openUrl(url, kvPairsJson, 2, 1);
    }

    @JavascriptInterface
    public void navigateToNotificationSettings() {
        try {
            log(new JsMethodLog(this, 7));
            Intent intent;
            // API 26 and later open the app's own notification settings screen; older releases
            // only offer the app details screen, addressed by a package: uri.
            if (Build.VERSION.SDK_INT >= 26) {
                intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            } else {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
            }
            activity.startActivity(intent);
        } catch (Throwable t) {
            error(t, new JsMethodLog(this, 8));
        }
    }

    @JavascriptInterface
    public void requestNotificationPermission() {
        try {
            log(new JsMethodLog(this, 9));
            // Only Android 13 and later ask at runtime; earlier releases grant notifications at install.
            if (Build.VERSION.SDK_INT >= 33 && !PushUtils.hasPermission(activity, "android.permission.POST_NOTIFICATIONS")) {
                // The dialog shows over the activity; the user's answer goes to that activity's
                // permission callback with request code 123.
                activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 123);
            }
        } catch (Throwable t) {
            error(t, new JsMethodLog(this, 10));
        }
    }

    // ---- share, copy, call, sms ----

    @JavascriptInterface
    public void share(String content) {
        try {
            log(new JsInterfaceLogMessage(this, content, 16));
            if (isBlank(content)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, content);
            // Wrapped in a chooser so the user picks the target app; the chooser's title is empty.
            activity.startActivity(Intent.createChooser(intent, ""));
        } catch (Throwable t) {
            error(t, new JsMethodLog(this, 20));
        }
    }

    @JavascriptInterface
    public void copyText(String textToCopy, String message) {
        try {
            log(new JsTwoValueLog(this, textToCopy, message, 1));
            if (isBlank(textToCopy)) {
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is fixed whatever text is copied; the toast appears only when a
            // non-blank message is given.
            clipboard.setPrimaryClip(ClipData.newPlainText("coupon code", textToCopy));
            if (!isBlank(message)) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable t) {
            error(t, new JsMethodLog(this, 24));
        }
    }

    @JavascriptInterface
    public void call(String mobileNumber) {
        try {
            log(new JsInterfaceLogMessage(this, mobileNumber, 20));
            if (isBlank(mobileNumber)) {
                return;
            }
            // ACTION_DIAL only fills in the dialer and places no call; the number is trimmed and
            // encoded, so "+1 555" becomes tel:%2B1%20555.
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(mobileNumber.trim()))));
        } catch (Throwable t) {
            error(t, new JsMethodLog(this, 28));
        }
    }

    @JavascriptInterface
    public void sms(String mobileNumber, String message) {
        try {
            log(new JsTwoValueLog(this, mobileNumber, message, 2));
            // Both a number and a message are required; either one blank skips the intent.
            if (isBlank(mobileNumber) || isBlank(message)) {
                return;
            }
            // SENDTO with smsto: opens a messaging app with the body prefilled under sms_body;
            // this code sends nothing itself.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(mobileNumber.trim())));
            intent.putExtra("sms_body", message);
            activity.startActivity(intent);
        } catch (Throwable t) {
            error(t, new JsMethodLog(this, 27));
        }
    }

    // ---- user attributes ----

    @JavascriptInterface
    public void setUniqueId(String uniqueId) {
        log(new JsInterfaceLogMessage(this, uniqueId, 18));
        // The input log sits outside the try; only the attribute call is guarded, as in setAlias,
        // which differs only in its log kinds.
        setUniqueIdAttribute(uniqueId, new JsMethodLog(this, 29));
    }

    @JavascriptInterface
    public void setAlias(String alias) {
        log(new JsInterfaceLogMessage(this, alias, 8));
        // The alias replaces the unique id the user is known by.
        setUniqueIdAttribute(alias, new JsMethodLog(this, 12));
    }

    @JavascriptInterface
    public void identifyUser(String identitiesJson) {
        try {
            // Two log lines: a fixed one, then the raw input.
            log(new JsSimpleLog(this, 1));
            log(new JsInterfaceLogMessage(this, identitiesJson, 21));
            JSONObject identities = parse(identitiesJson);
            if (identities == null) {
                return;
            }
            Iterator<String> keys = identities.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each identity key becomes its own user-attribute event, so
                // {"email":"a","id":"b"} queues two events.
                trackAttribute(key, identities.get(key));
            }
        } catch (Throwable t) {
            error(t, new JsSimpleLog(this, 1));
        }
    }

    @JavascriptInterface
    public void setUserName(String userName) {
        log(new JsInterfaceLogMessage(this, userName, 22));
        // The named setters all go through setAttribute, which drops a blank or null value without
        // tracking or logging.
        setAttribute("USER_ATTRIBUTE_USER_NAME", userName, new JsSimpleLog(this, 2));
    }

    @JavascriptInterface
    public void setFirstName(String firstName) {
        log(new JsInterfaceLogMessage(this, firstName, 10));
        setAttribute("USER_ATTRIBUTE_USER_FIRST_NAME", firstName, new JsMethodLog(this, 13));
    }

    @JavascriptInterface
    public void setLastName(String lastName) {
        log(new JsInterfaceLogMessage(this, lastName, 0));
        setAttribute("USER_ATTRIBUTE_USER_LAST_NAME", lastName, new JsMethodLog(this, 4));
    }

    @JavascriptInterface
    public void setEmailId(String emailId) {
        log(new JsInterfaceLogMessage(this, emailId, 17));
        setAttribute("USER_ATTRIBUTE_USER_EMAIL", emailId, new JsMethodLog(this, 21));
    }

    @JavascriptInterface
    public void setMobileNumber(String mobileNumber) {
        log(new JsInterfaceLogMessage(this, mobileNumber, 11));
        setAttribute("USER_ATTRIBUTE_USER_MOBILE", mobileNumber, new JsMethodLog(this, 14));
    }

    @JavascriptInterface
    public void setGender(String gender) {
        log(new JsInterfaceLogMessage(this, gender, 12));
        // Lowercased with Locale.ROOT so "MALE" becomes "male" whatever the device language; null
        // stays null and setAttribute drops it.
        setAttribute("USER_ATTRIBUTE_USER_GENDER", gender == null ? null : gender.toLowerCase(Locale.ROOT), new JsMethodLog(this, 15));
    }

    @JavascriptInterface
    public void setBirthDate(String birthDate) {
        log(new JsInterfaceLogMessage(this, birthDate, 3));
        // The birth date is passed on as the raw string, not parsed into a date as
        // setUserAttributeDate does.
        setAttribute("USER_ATTRIBUTE_USER_BDAY", birthDate, new JsMethodLog(this, 2));
    }

    @JavascriptInterface
    public void setUserLocation(String locationJson) {
        try {
            log(new JsInterfaceLogMessage(this, locationJson, 14));
            JSONObject location = parse(locationJson);
            if (location == null) {
                return;
            }
            // Stored under last_known_location as "lat,lng"; a missing coordinate throws and is
            // logged.
            trackAttribute("last_known_location", location.getDouble("latitude") + "," + location.getDouble("longitude"));
        } catch (Throwable t) {
            error(t, new JsMethodLog(this, 18));
        }
    }

    @JavascriptInterface
    public void setUserAttribute(String userAttrJson) {
        try {
            log(new JsInterfaceLogMessage(this, userAttrJson, 4));
            JSONObject attribute = parse(userAttrJson);
            // optString gives an empty string for a missing name, so a nameless attribute is
            // dropped.
            if (attribute == null || isBlank(attribute.optString("name"))) {
                return;
            }
            Object value = attribute.opt("value");
            // Arrays and an absent value are skipped; strings, numbers, booleans and nested
            // objects go on.
            if (value instanceof JSONArray || value == null) {
                return;
            }
            trackAttribute(attribute.getString("name"), value);
        } catch (Throwable t) {
            error(t, new JsMethodLog(this, 3));
        }
    }

    @JavascriptInterface
    public void setUserAttributeDate(String name, String isoDate) {
        try {
            log(new JsTwoValueLog(this, name, isoDate, 0));
            if (isBlank(name) || isBlank(isoDate)) {
                return;
            }
            AttributeBundle attributes = new AttributeBundle(0);
            // Put in the dates map so it is tracked as a date; a value of ten characters or fewer
            // in yyyy-MM-dd form parses as midnight UTC.
            attributes.dates.put(name, parseIsoDate(isoDate));
            track(USER_ATTRIBUTE_EVENT, attributes);
        } catch (Throwable t) {
            error(t, new JsMethodLog(this, 23));
        }
    }

    @JavascriptInterface
    public void setUserAttributeLocation(String locationJson) {
        try {
            log(new JsInterfaceLogMessage(this, locationJson, 15));
            JSONObject attribute = parse(locationJson);
            if (attribute == null || isBlank(attribute.optString("name"))) {
                return;
            }
            // name, latitude and longitude must all sit in the one object; the stored value is the
            // same "lat,lng" text as the other locations.
            trackAttribute(attribute.getString("name"), attribute.getDouble("latitude") + "," + attribute.getDouble("longitude"));
        } catch (Throwable t) {
            error(t, new JsMethodLog(this, 19));
        }
    }

    // ---- helpers ----

    private void openUrl(String url, String kvPairsJson, int invalidLogKind, int errorLogKind) {
        try {
            if (isBlank(url)) {
                log(new JsInterfaceLogMessage(this, url, invalidLogKind));
                return;
            }
            // The url's own query is kept and each pair is appended, so a url with query a=1 and
            // pairs {"b":2} ends with a=1&b=2; values are stringified first.
            Uri.Builder builder = Uri.parse(url).buildUpon();
            JSONObject kvPairs = parse(kvPairsJson);
            if (kvPairs != null) {
                Iterator<String> keys = kvPairs.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    builder.appendQueryParameter(key, String.valueOf(kvPairs.get(key)));
                }
            }
            // ACTION_VIEW lets the system pick a handler for the uri's scheme; if none exists
            // startActivity throws and the failure is logged with errorLogKind.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, builder.build()));
        } catch (Throwable t) {
            error(t, new JsMethodLog(this, errorLogKind));
        }
    }

    private void setAttribute(String name, String value, Function0 errorMessage) {
        try {
            // Blank or null values are dropped with no log line.
            if (isBlank(value)) {
                return;
            }
            trackAttribute(name, value);
        } catch (Throwable t) {
            error(t, errorMessage);
        }
    }

    /** The unique id goes through the host-facing attribute call, which checks it and keeps it as the user's id. */
    private void setUniqueIdAttribute(String uniqueId, Function0 errorMessage) {
        try {
            if (isBlank(uniqueId)) {
                return;
            }
            // Unlike the other attributes, this does not go through track or the task queue here.
            AnalyticsHelper.setUserAttribute(activity, AnalyticsHelper.USER_ATTRIBUTE_UNIQUE_ID, uniqueId, sdkInstance.initConfig.appId);
        } catch (Throwable t) {
            error(t, errorMessage);
        }
    }

    /** A user attribute is tracked as the user-attribute event carrying that one attribute. */
    private void trackAttribute(String name, Object value) {
        track(USER_ATTRIBUTE_EVENT, new AttributeBundle(0).addAttribute(value, name));
    }

    /** Tracks on the instance's job queue, as the core's event tracker expects. */
    private void track(String eventName, AttributeBundle attributes) {
        // Taken before submitting, so the queued job holds the application context rather than the
        // activity.
        Context context = activity.getApplicationContext();
        // The job runs later on the task handler, so the bridge methods' catch blocks never see a
        // failure inside trackEvent.
        sdkInstance.taskHandler.submit(new TaskEvent("TRACK_EVENT", false,
                () -> SdkInstanceCaches.getCoreInstance(sdkInstance).trackEvent(context, eventName, attributes)));
    }

    /**
     * Flattens a JSON object to string extras; nested values become their JSON text, and a null
     * json gives an empty bundle.
     */
    private static Bundle toBundle(JSONObject json) throws Exception {
        Bundle bundle = new Bundle();
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                bundle.putString(key, String.valueOf(json.get(key)));
            }
        }
        return bundle;
    }

    private static JSONObject parse(String json) throws Exception {
        // A JavaScript undefined or null reaches the bridge as the string "undefined" or "null",
        // so these count as absent like blank text; any other text must be a JSON object, or
        // JSONException is thrown.
        if (isBlank(json) || "undefined".equals(json) || "null".equals(json)) {
            return null;
        }
        return new JSONObject(json);
    }

    private static Date parseIsoDate(String isoDate) throws Exception {
        // More than ten characters selects the date-time pattern, ten or fewer the date-only one;
        // text after the pattern, such as milliseconds and a Z, is ignored. A new formatter per
        // call keeps SimpleDateFormat, which is not thread-safe, unshared.
        SimpleDateFormat format = new SimpleDateFormat(isoDate.length() > 10 ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(isoDate);
    }

    private static boolean isBlank(String value) {
        // Whitespace-only counts as blank, so " " is ignored wherever isBlank guards.
        return value == null || value.trim().isEmpty();
    }

    private void log(Function0 message) {
        // The message stays a Function0 handed to the logger, not invoked here.
        Logger2.log(sdkInstance.logger, 0, null, null, message, 7);
    }

    private void error(Throwable throwable, Function0 message) {
        // Passes the caught throwable along with the lazy message.
        Logger2.log(sdkInstance.logger, 1, throwable, null, message, 4);
    }
}
