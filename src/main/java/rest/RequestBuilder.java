/*
 * Collects a request's settings in public mutable fields. The defaults are a JSON content type, a
 * 10-second timeout, logging allowed and encryption off. build() checks two rules and hands
 * everything to the Request constructor, which copies the headers and interceptors, so later
 * builder calls leave the built Request unchanged.
 */
package rest;

import android.net.Uri;

import security.NetworkDataEncryptionKey;

import errors.InvalidRequestException;

import kotlinx.serialization.json.JsonObject;

import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Builds a rest.Request; Kotlin callers set the public fields, then call build().
 */
public final class RequestBuilder {
    public final Uri uri;
    public final RequestType requestType;
    public final LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();
    public JsonObject requestBody;
    public String contentType = "application/json";
    public int timeout = 10;
    public boolean shouldCloseConnection;
    public final List interceptors = new ArrayList();
    /**
     * The key is disabled by default, so build()'s key check passes for requests that never set
     * one.
     */
    public NetworkDataEncryptionKey encryptionKey = new NetworkDataEncryptionKey("", "", false);
    public boolean shouldLogRequest = true;
    public boolean authenticationRequired;

    public RequestBuilder(Uri uri, RequestType requestType) {
        this.uri = uri;
        this.requestType = requestType;
    }

    /**
     * A repeated header key replaces the earlier value but keeps its original position in the
     * LinkedHashMap.
     */
    public RequestBuilder addHeader(String headerKey, String headerValue) {
        headers.put(headerKey, headerValue);
        return this;
    }

    /**
     * The order of these calls is the order the interceptors run in.
     */
    public RequestBuilder addInterceptor(Object interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public Request build() throws InvalidKeyException {
        if (requestType == RequestType.GET && requestBody != null) {
            throw new InvalidRequestException("GET request cannot have a body.");
        }
        // An enabled key must have a non-empty key and version. A disabled key is not checked at
        // all.
        if (encryptionKey.enabled && (((String) encryptionKey.key).length() == 0 || ((String) encryptionKey.version).length() == 0)) {
            throw new InvalidKeyException("Encryption key & version cannot be null.");
        }
        return new Request(requestType, headers, requestBody, contentType, uri, timeout, shouldCloseConnection,
                interceptors, encryptionKey, shouldLogRequest, authenticationRequired);
    }
}
