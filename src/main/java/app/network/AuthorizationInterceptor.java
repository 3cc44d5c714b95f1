/*
 * Adds a bearer token to outgoing requests and, for any kind other than 0, sends a request again
 * with a rotated token after a 401. Kind 0 checks the session authorization flags held by the
 * AuthManager. It then copies the current Request field by field into a new one with the token
 * headers and forwards it through the HostSession with no response attached. The other kind
 * forwards the request first and inspects the result. On a 401 it asks the AuthManager to rotate
 * the token that was sent and re-sends the request carrying the new token together with the 401
 * response.
 */
package app.network;


import app.inapp.data.DebugFlags;
import common.RequestChain;

import app.authorization.AuthManager;

import errors.InvalidRequestException;

import rest.ErrorResponse;
import rest.Request;
import rest.RequestType;
import rest.Response;

import kotlinx.serialization.json.JsonElement;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import security.NetworkDataEncryptionKey;

/**
 * @description : Interceptor to authorize request and update token in Authorization section in request header if the request is protected
 */
public final class AuthorizationInterceptor implements Interceptor{
    
    /**
     * Selects the behaviour in intercept: 0 authorizes outgoing requests, and any other value runs
     * the retry-on-401 logic. TAG is used only by kind 0; the retry branch logs under its own
     * literal tag.
     */
    public final int kind;private static final String TAG = "Core_RestClient_AuthorizationInterceptor";

    /**
     * Source of the token, of token rotation and of the isValidated and isAuthorized flags; kind 0
     * reads the flags while holding this object's monitor.
     */
    public final AuthManager authorizer;


    public AuthorizationInterceptor(AuthManager authorisationHandler, int kind) {
        this.kind = kind;

        this.authorizer = authorisationHandler;
    }

    /**
     * Returns the BaseDao produced further down the chain, or an error BaseDao built here without
     * proceeding. InvalidKeyException and InvalidRequestException propagate to the caller rather
     * than being turned into responses.
     */
    @Override
    public BaseDao intercept(HostSession chain) throws InvalidKeyException {

        // 0: authorize the request, otherwise: retry authorization after an unauthorised response
        switch (kind) {
            
        case 0: {
        
        chain.log(TAG, "intercept(): Will try to authorize request ");
        boolean canMakeCalls;
        synchronized (this.authorizer) {
            // Calls are refused only when DebugFlags.enabled is set, validation has completed and
            // the device is not authorized. For example, enabled=true, validated=true and
            // authorized=false gives false, while validated=false lets the call through. Both
            // flags are read inside one synchronized block on the authorizer.
            canMakeCalls = !DebugFlags.enabled || !(Boolean) this.authorizer.isValidated.value || (Boolean) this.authorizer.isAuthorized.value;
        }
        BaseDao response;
        if (!canMakeCalls) {
            chain.logError(TAG, "intercept(): Device authorization failed in current session ", null);
            // Ends the call with a 401 built here with an empty header map, so nothing further
            // down the chain runs.
            ErrorResponse errorResponse = (new ErrorResponse(401, "Device authorization failed in current session", MapsKt.emptyMap()));
            response = (new BaseDao(errorResponse));
        } else {
            RequestChain currentViewHandler = (RequestChain)chain.interceptorRequest;
            Request request = (Request) currentViewHandler.request;
            Intrinsics.checkNotNullParameter(request, "request");
            Uri url = request.uri;
            RequestType requestType = request.requestType;
            Intrinsics.checkNotNullParameter(url, "uri");
            Intrinsics.checkNotNullParameter(requestType, "requestType");
            // The request is rebuilt from fresh copies of the headers and query params, so adding
            // auth headers leaves the original Request's maps unchanged.
            LinkedHashMap headers = new LinkedHashMap();
            List queryParams = new ArrayList();
            // fromCache for the rebuilt request comes from DebugFlags.enabled, not from the
            // incoming request.
            boolean fromCache = DebugFlags.enabled;
            headers.putAll(MapsKt.toMutableMap(request.headers));
            JsonElement body = request.body;
            String tag = request.tag;
            int requestTimeout = request.requestTimeout;
            boolean shouldCache = request.shouldCache;
            queryParams.addAll(CollectionsKt.toMutableList(request.queryParams));
            NetworkDataEncryptionKey encryptionKey = request.encryptionKey;
            boolean shouldEncryptRequest = request.shouldEncryptRequest;
            chain.log(TAG, "intercept(): authentication required? = " + ((Request)((RequestChain)chain.interceptorRequest).request).authenticationRequired);
            // Only requests flagged authenticationRequired get the token headers; others are
            // forwarded with their headers as they were.
            if (((Request)((RequestChain)chain.interceptorRequest).request).authenticationRequired) {
                String authToken = this.authorizer.getToken();
                // A missing token ends the call with a 401 error response instead of sending the
                // request without credentials.
                if (authToken == null) {
                    ErrorResponse errorResponse = (new ErrorResponse(401, "Authorization Token can't be null", MapsKt.emptyMap()));
                    return (new BaseDao(errorResponse));
                }

                headers.put("MOENGAGE-AUTH-VERSION", "v1");
                // For token abc the header becomes "Bearer abc"; the retry branch strips this same
                // prefix to recover the token.
                String headerValue = "Bearer ".concat(authToken);
                Intrinsics.checkNotNullParameter(headerValue, "headerValue");
                headers.put("Authorization", headerValue);
            }

            // A GET with a body, or an enabled key with an empty key or version, throws here
            // instead of proceeding.
            if (requestType == RequestType.GET && body != null) {
                throw new InvalidRequestException("GET request cannot have a body.");
            }

            if (encryptionKey.enabled && (((String) encryptionKey.key).length() == 0 || ((String) encryptionKey.version).length() == 0)) {
                throw new InvalidKeyException("Encryption key & version cannot be null.");
            }

            // No response exists yet at this point, so the new RequestChain carries null.
            Request newRequest = new Request(requestType, headers, body, tag, url, requestTimeout, shouldCache, queryParams, encryptionKey, shouldEncryptRequest, fromCache);
            response = chain.proceed(new RequestChain(newRequest,null));
        }

        return response;
        }


        default: {
        
        chain.log("Core_RestClient_AuthorizationRetryInterceptor", "intercept(): Will Retry to authorize request if required ");
        RequestChain currentViewHandler = (RequestChain)chain.interceptorRequest;
        // The request is forwarded first; its result is inspected only after the rest of the chain
        // has run.
        Response response = (Response) chain.proceed(currentViewHandler).response;
        Request originalRequest = (Request) currentViewHandler.request;
        // Recovers the token that was actually sent: "Bearer abc" gives "abc", and without an
        // Authorization header previousTokenValue stays null.
        String authTokenFromRequest = (String) originalRequest.headers.get("Authorization");
        String previousTokenValue = null;
        if (authTokenFromRequest != null) {
            previousTokenValue = StringsKt.removePrefix(authTokenFromRequest, "Bearer ");
        }

        BaseDao returnValue;
        // Only an ErrorResponse with code 401 triggers a retry; successes and other errors are
        // wrapped and returned as they are.
        if (response instanceof ErrorResponse && ((ErrorResponse)response).errorCode == 401) {
            chain.log("Core_RestClient_AuthorizationRetryInterceptor", "intercept(): API Unauthorised response, try to authorize device");
            // rotateToken receives the token that was sent; a null result means there is no new
            // token, so the original 401 is returned.
            String retryToken = this.authorizer.rotateToken(previousTokenValue);
            if (retryToken == null) {
                returnValue = (new BaseDao(response));
            } else {
                Request request = (Request) currentViewHandler.request;
                Intrinsics.checkNotNullParameter(request, "request");
                Uri url = request.uri;
                Intrinsics.checkNotNullParameter(url, "uri");
                RequestType requestType = request.requestType;
                Intrinsics.checkNotNullParameter(requestType, "requestType");
                LinkedHashMap headers = new LinkedHashMap();
                List queryParams = new ArrayList();
                boolean fromCache = DebugFlags.enabled;
                headers.putAll(MapsKt.toMutableMap(request.headers));
                JsonElement body = request.body;
                String tag = request.tag;
                int requestTimeout = request.requestTimeout;
                boolean shouldCache = request.shouldCache;
                queryParams.addAll(CollectionsKt.toMutableList(request.queryParams));
                NetworkDataEncryptionKey encryptionKey = request.encryptionKey;
                boolean shouldEncryptRequest = request.shouldEncryptRequest;
                // The new token overwrites the Authorization header in the copied map; every other
                // header, including the auth version header from the first pass, is kept.
                String headerValue = "Bearer ".concat(retryToken);
                Intrinsics.checkNotNullParameter(headerValue, "headerValue");
                headers.put("Authorization", headerValue);
                if (requestType == RequestType.GET && body != null) {
                    throw new InvalidRequestException("GET request cannot have a body.");
                }

                if (encryptionKey.enabled && (((String) encryptionKey.key).length() == 0 || ((String) encryptionKey.version).length() == 0)) {
                    throw new InvalidKeyException("Encryption key & version cannot be null.");
                }

                Request newRequestWithRetryToken = new Request(requestType, headers, body, tag, url, requestTimeout, shouldCache, queryParams, encryptionKey, shouldEncryptRequest, fromCache);
                // Unlike the first pass, the 401 response is attached to the retry RequestChain.
                RequestChain newViewHandler = new RequestChain(newRequestWithRetryToken,response);
                // The retry's result is returned directly and is not checked for another 401 here.
                return (chain.proceed(newViewHandler));
            }
        } else {
            returnValue = (new BaseDao(response));
        }

        return returnValue;
        }
        }
    }
}
