/*
 * Sends the in-app requests to the backend. Each public call starts from the instance's base URI
 * and adds a fixed path. Three of the calls send a JSON body through post, which adds the default
 * query params when the body has none. The test campaign is sent as a GET with those params in the
 * URL. Any Throwable raised while a request is built or run is caught and handed to failed. failed
 * logs it and returns an ErrorResponse with code -100, so callers get a Response instead of an
 * exception.
 */
package app.api;

import android.content.Context;
import android.net.Uri;

import app.model.SdkInstance;
import app.remote.RemoteUtils;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

import rest.ErrorResponse;
import rest.RequestBuilder;
import rest.RequestType;
import rest.Response;
import rest.RestClient;
import rest.RestUtils;

import security.NetworkDataEncryptionKey;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The in-app calls to the backend: campaign meta sync, a campaign's payload by id, delivery stats
 * upload, and a test campaign by id. Each returns the response of the call.
 */
public final class InAppApiClient {
    public static final String PATH_META = "v3/campaigns/inapp/live";
    /**
     * Meta sync and campaign fetch use the same path; fetchCampaign tells them apart by adding the
     * campaign id as one more segment.
     */
    public static final String PATH_CAMPAIGN = "v3/campaigns/inapp/live";
    public static final String PATH_STATS = "v3/sdkstats/inapp";
    public static final String PATH_TEST_CAMPAIGN = "v3/campaigns/inapp/test";

    private static final String TAG = "InApp_ApiClient";

    public final Context context;
    public final SdkInstance sdkInstance;
    public final NetworkDataEncryptionKey encryptionKey;
    public final Map<String, Object> interceptorRequestHandlers;

    public InAppApiClient(Context context, SdkInstance sdkInstance, NetworkDataEncryptionKey encryptionKey, Map<String, Object> interceptorRequestHandlers) {
        // Keeps the application context when there is one, and falls back to the given context
        // when getApplicationContext returns null.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.sdkInstance = sdkInstance;
        // A null key is replaced with a default one. The constructor that takes an ApiManager
        // always passes null, so its requests use this default key.
        this.encryptionKey = encryptionKey == null ? new NetworkDataEncryptionKey("", "", false) : encryptionKey;
        // A null handler map becomes an empty one, so the request builders never receive null.
        this.interceptorRequestHandlers = interceptorRequestHandlers == null ? Collections.<String, Object>emptyMap() : interceptorRequestHandlers;
    }

    /** Uses the handlers of the instance's own API access (authorization) and no payload encryption. */
    public InAppApiClient(Context context, SdkInstance sdkInstance, ApiManager apiManager) {
        this(context, sdkInstance, null, apiManager.interceptorRequestHandlers);
    }

    /** Campaign meta for the current user: POST v3/campaigns/inapp/live. */
    public Response syncMeta(JsonObject body) {
        return post(base().appendEncodedPath(PATH_META).build(), body);
    }

    /** One campaign's payload: POST v3/campaigns/inapp/live/&lt;campaignId&gt;. */
    public Response fetchCampaign(String campaignId, JsonObject body) {
        // appendPath encodes the id as a single segment, so a slash or space in the id cannot
        // change the path. The fixed prefix goes through appendEncodedPath so that its slashes
        // stay separators.
        return post(base().appendEncodedPath(PATH_CAMPAIGN).appendPath(campaignId).build(), body);
    }

    /** Delivery stats of shown and failed campaigns: POST v3/sdkstats/inapp/&lt;appId&gt;. */
    public Response uploadStats(JsonObject body) {
        // The app id from the instance's init config is the last segment, for example
        // v3/sdkstats/inapp/<appId>.
        return post(base().appendEncodedPath(PATH_STATS).appendPath(sdkInstance.initConfig.appId).build(), body);
    }

    /** A test campaign by its id: GET v3/campaigns/inapp/test/&lt;campaignId&gt; with the query params in the URL. */
    public Response fetchTestCampaign(String campaignId, Map<String, String> extraQueryParams) {
        try {
            Uri.Builder uriBuilder = base().appendEncodedPath(PATH_TEST_CAMPAIGN).appendPath(campaignId);
            JsonObject defaults = RestUtils.getDefaultParams(context, sdkInstance).build();
            // Each default param becomes a query parameter holding the primitive's content, so
            // string values go without quotes. getJsonPrimitive throws on an object or array
            // value, and the catch below turns that into the -100 response.
            for (Map.Entry<String, JsonElement> entry : defaults.entrySet()) {
                uriBuilder.appendQueryParameter(entry.getKey(), kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(entry.getValue()).getContent());
            }
            if (extraQueryParams != null) {
                // Extra params are added after the defaults; appendQueryParameter adds a repeated
                // key again instead of replacing it.
                for (Map.Entry<String, String> entry : extraQueryParams.entrySet()) {
                    uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            RequestBuilder builder = RestUtils.getBaseRequestBuilder(uriBuilder.build(), sdkInstance, encryptionKey,
                    interceptorRequestHandlers, RemoteUtils.getRequiresAuthentication());
            // A new builder with type GET takes the base builder's URI. The next four lines copy
            // over its headers, interceptors, encryption key and authentication flag.
            RequestBuilder getBuilder = new RequestBuilder(builder.uri, RequestType.GET);
            getBuilder.headers.putAll(builder.headers);
            getBuilder.interceptors.addAll(builder.interceptors);
            getBuilder.encryptionKey = builder.encryptionKey;
            getBuilder.authenticationRequired = builder.authenticationRequired;
            return new RestClient(getBuilder.build(), sdkInstance).execute();
        } catch (Throwable t) {
            return failed(t);
        }
    }

    private Uri.Builder base() {
        return RestUtils.getBaseUriBuilder(sdkInstance);
    }

    private Response post(Uri uri, JsonObject body) {
        try {
            RequestBuilder builder = RestUtils.getBaseRequestBuilder(uri, sdkInstance, encryptionKey,
                    interceptorRequestHandlers, RemoteUtils.getRequiresAuthentication());
            // The body is copied into a new map, so adding query_params leaves the caller's
            // JsonObject unchanged. A null body is sent holding only query_params.
            LinkedHashMap<String, JsonElement> content = new LinkedHashMap<String, JsonElement>();
            if (body != null) {
                content.putAll(body);
            }
            // every body carries the default query params unless the caller gave its own
            if (!content.containsKey("query_params")) {
                // For example, {"campaign_id":"x"} is sent as
                // {"campaign_id":"x","query_params":{defaults}}. A body that already has
                // query_params keeps it as given, with no defaults merged in.
                content.put("query_params", RestUtils.getDefaultParams(context, sdkInstance).build());
            }
            builder.requestBody = new JsonObject(content);
            return new RestClient(builder.build(), sdkInstance).execute();
        } catch (Throwable t) {
            return failed(t);
        }
    }

    private Response failed(Throwable t) {
        app.heartbeat.Logger2.logWithDefaults(1, t, null, (kotlin.jvm.functions.Function0) () -> TAG + " request failed: ", 4);
        // Every caught failure in this class returns this same response: code -100 and an empty
        // body text.
        return new ErrorResponse(-100, "", Collections.<String, Object>emptyMap());
    }
}
