package rest;

import android.net.Uri;

import security.NetworkDataEncryptionKey;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A REST request as the interceptors see it. The field names are those the interceptors read;
 * several of them carry a different meaning, given beside each field, and the getters below give
 * the same values under their meaning's name for the Kotlin callers.
 */
public final class Request {
    public final RequestType requestType;
    public final LinkedHashMap<String, String> headers;
    /** The JSON body; null for a request without one. */
    public final JsonElement body;
    /** The content type, e.g. "application/json". */
    public final String tag;
    public final Uri uri;
    /** The connect and read timeout in seconds. */
    public final int requestTimeout;
    /** Whether the connection is closed after this call ("Connection: close"). */
    public final boolean shouldCache;
    /** The interceptors the request runs through, in order (app.network.Interceptor). */
    public final List queryParams;
    public final NetworkDataEncryptionKey encryptionKey;
    /** Whether the request body may be written to the log. */
    public final boolean shouldEncryptRequest;
    /** Whether the request needs the device's authorization token. */
    public final boolean authenticationRequired;

    /**
     * The headers and interceptors are copied, so later changes to the builder's map or list don't
     * reach a built request. A null map or list throws, as the LinkedHashMap and ArrayList copy
     * constructors do.
     */
    public Request(RequestType requestType, Map headers, JsonElement body, String contentType, Uri uri, int timeout,
                   boolean shouldCloseConnection, List interceptors, NetworkDataEncryptionKey encryptionKey,
                   boolean shouldLogRequest, boolean authenticationRequired) {
        this.requestType = requestType;
        this.headers = new LinkedHashMap<String, String>(headers);
        this.body = body;
        this.tag = contentType;
        this.uri = uri;
        this.requestTimeout = timeout;
        this.shouldCache = shouldCloseConnection;
        this.queryParams = new ArrayList(interceptors);
        this.encryptionKey = encryptionKey;
        this.shouldEncryptRequest = shouldLogRequest;
        this.authenticationRequired = authenticationRequired;
    }

    public JsonObject getRequestBody() {
        // A body that is not a JsonObject, such as a JsonArray, gives null here even though body
        // holds it.
        return body instanceof JsonObject ? (JsonObject) body : null;
    }

    public String getContentType() {
        return tag;
    }

    public int getTimeout() {
        return requestTimeout;
    }

    public boolean getShouldCloseConnection() {
        return shouldCache;
    }

    public List getInterceptors() {
        return queryParams;
    }

    public boolean getShouldLogRequest() {
        return shouldEncryptRequest;
    }

    @Override
    public String toString() {
        // The body, interceptors, encryption key and logging flag stay out of this text.
        return "Request(requestType=" + requestType + ", uri=" + uri + ", headers=" + headers
                + ", contentType=" + tag + ", timeout=" + requestTimeout
                + ", authenticationRequired=" + authenticationRequired + ')';
    }
}
