/*
 * Transforms request and response payloads as one step of the interceptor chain, with the step
 * chosen by kind. Kind 0 takes the response already attached to the HostSession's RequestChain and
 * decrypts its "data" field through CryptoUtils with the request's Base64 key. It then forwards a
 * response that carries the decrypted text. Kind 1 wraps a non-null JSON body into an encrypted
 * {"data": ...} object and adds algorithm and key-version headers, and any other kind adds gzip
 * headers. Each branch builds a new Request from copied headers and query params, and kinds 0 and
 * 1 map failures to error responses with negative codes.
 */
package app.network;

import kotlin.NoWhenBranchMatchedException;


import app.inapp.data.DebugFlags;
import common.RequestChain;

import app.model.SdkInstance;

import crypto.CryptographyAlgorithm;

import errors.InvalidRequestException;

import failures.CryptographyFailedException;
import failures.EncryptionKeyException;

import rest.ErrorResponse;
import rest.Request;
import rest.RequestType;
import rest.Response;
import rest.SuccessResponse;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import android.net.Uri;
import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;

import security.CryptoUtils;

import kotlin.text.StringsKt;

import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import security.NetworkDataEncryptionKey;

/**
 * @description Interceptor to encrypt request data, decrypt response data and add gzip headers
 */
public final class PayloadInterceptor implements Interceptor {
    /**
     * Selects the step: 0 decrypts the response, 1 encrypts the request body, and any other value
     * adds gzip headers.
     */
    public final int kind;

    public PayloadInterceptor(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 0 and 1 turn exceptions raised inside their inner try blocks into error responses.
     * Anything that reaches the outer catch is rethrown unchanged through sneakyThrow.
     */
    @Override
    public BaseDao intercept(HostSession chain) {
        try {
        // One empty header map serves every error response built below.
        java.util.Map emptyMap = MapsKt.emptyMap();
        String decryptionNotRequiredMessage = "intercept(): Decrypting not required for this Response";
        String tag = "Core_RestClient_DecryptionInterceptor";String tag2 = "Core_RestClient_EncryptionInterceptor";
        String bodyAfterCompression;

        // 0: decryption, 1: encryption, otherwise: gzip headers
        switch (kind) {
            
        case  0: {
        
            RequestChain currentViewHandler = (RequestChain)chain.interceptorRequest;
        BaseDao returnValue;
        try {
            chain.log(tag, "intercept(): Will try to decrypt request ");
            // Decryption needs an earlier step to have attached the response; without one the call
            // ends with code -99 and the chain does not proceed.
            Response response = (Response) currentViewHandler.response;
            if (response == null) {
                ErrorResponse errorResponse = (new ErrorResponse( -99, "Response Can't be null for Decryption Interceptor", emptyMap));
                return (new BaseDao(errorResponse));
            }


            chain.log(tag, "intercept(): Response fetched from previous interceptor ");
            Request request = (Request) currentViewHandler.request;
            // Success and error bodies are both candidates for decryption. Any other Response
            // subtype throws NoWhenBranchMatchedException, which the catch below maps to code
            // -100.
            if (response instanceof SuccessResponse) {
                bodyAfterCompression = ((SuccessResponse)response).body;
            } else {
                if (!(response instanceof ErrorResponse)) {
                    throw new NoWhenBranchMatchedException();
                }
                bodyAfterCompression = ((ErrorResponse)response).body;
            }

            // Blank bodies and the literal text "null" are forwarded untouched, as are bodies that
            // are not a JSON object or have no "data" field.
            if (!StringsKt.isBlank(bodyAfterCompression) && !bodyAfterCompression.equalsIgnoreCase("null")) {
                JSONObject respJsonObject;
                try {
                    respJsonObject = new JSONObject(bodyAfterCompression);
                } catch (JSONException e) {
                    // A body that does not parse as JSON passes through unchanged instead of
                    // failing the call.
                    return (chain.proceed(new RequestChain(request,response)));
                }

                String payloadString = respJsonObject.optString("data", (String)null);
                if (payloadString == null) {
                    returnValue = chain.proceed(new RequestChain(request,response));
                } else {
                    String encryptionKeyValue = (String) request.encryptionKey.key;
                    String cryptoTag = CryptoUtils.TAG;
                    CryptographyAlgorithm algorithm = CryptographyAlgorithm.AES_256_GCM;
                    // Flag 0 is Base64.DEFAULT; the request's key is held Base64-encoded and is
                    // decoded here to raw key bytes.
                    byte[] keyBytes = Base64.decode(encryptionKeyValue,0);
                    Intrinsics.checkNotNullExpressionValue(keyBytes, "decode(...)");
                    
                    String decryptedBody = CryptoUtils.decrypt(payloadString, keyBytes);
                    // The decrypted text replaces the body; code and headers stay as received.
                    chain.log(tag, "intercept(): Response decrypted");
                    Response decryptedResponse;
                    if (response instanceof SuccessResponse) {
                        decryptedResponse = new SuccessResponse(decryptedBody, ((SuccessResponse) response).headers);
                    } else {
                        decryptedResponse = new ErrorResponse(((ErrorResponse) response).errorCode, decryptedBody, ((ErrorResponse) response).headers);
                    }
                    returnValue = chain.proceed(new RequestChain(request, decryptedResponse));
                }
            } else {
                chain.log(tag, decryptionNotRequiredMessage);
                returnValue = (chain.proceed(new RequestChain(request,response)));
            }
        } catch (Throwable e) {
            ErrorResponse errorResponse;
            BaseDao returnValue2;
            chain.logError(tag, "intercept(): ", e);
            // Cryptography failures map to -2 and key problems to -1 with the same message, so
            // only the code tells them apart.
            if (e instanceof CryptographyFailedException) {
                errorResponse = (new ErrorResponse(-2, "Encryption failed!", emptyMap));
                returnValue2 = (new BaseDao(errorResponse));
            } else if (e instanceof EncryptionKeyException) {
                errorResponse = (new ErrorResponse(-1, "Encryption failed!", emptyMap));
                returnValue2 = (new BaseDao(errorResponse));
            } else {
                // Errors not tied to cryptography, including any thrown by the calls
                // above, end up with code -100 and an empty message.
                errorResponse = (new ErrorResponse(-100, "", emptyMap));
                returnValue2 = (new BaseDao(errorResponse));
            }
            return returnValue2;
        }

            return returnValue;
        }


        case  1: {

            Request request = (Request) ((RequestChain)chain.interceptorRequest).request;
        BaseDao returnValue3;
        try {
            chain.log(tag2, "intercept(): Will try to encrypt request ");
            chain.log(tag2, "intercept() : Request Body: " + request.body);
            // The same key object supplies both the key-version header value and the encryption
            // key.
            NetworkDataEncryptionKey encryptionKey = request.encryptionKey;
            Intrinsics.checkNotNullParameter(request, "request");
            Uri url = request.uri;
            RequestType requestType = request.requestType;
            Intrinsics.checkNotNullParameter(url, "uri");
            Intrinsics.checkNotNullParameter(requestType, "requestType");
            LinkedHashMap headers = new LinkedHashMap();
            List queryParams = new ArrayList();
            boolean fromCache = DebugFlags.enabled;
            headers.putAll(MapsKt.toMutableMap(request.headers));
            JsonElement body = request.body;
            String requestTag = request.tag;
            int requestTimeout = request.requestTimeout;
            boolean shouldCache = request.shouldCache;
            queryParams.addAll(CollectionsKt.toMutableList(request.queryParams));
            boolean shouldEncryptRequest = request.shouldEncryptRequest;
            Request newRequest;
            // With no body there is nothing to encrypt, but the algorithm and key-version headers
            // are still added before forwarding.
            if (body == null) {
                headers.put("MOE-PAYLOAD-ENC-ALGO", "V2");
                headers.put("MOE-PAYLOAD-ENC-KEY-VERSION", (String) encryptionKey.version);

                if (requestType == RequestType.GET && body != null) {
                    throw new InvalidRequestException("GET request cannot have a body.");
                }

                // An enabled key with an empty key or version throws InvalidKeyException, which
                // the catch below turns into a -100 error response.
                if (encryptionKey.enabled && (((String) encryptionKey.key).length() == 0 || ((String) encryptionKey.version).length() == 0)) {
                    throw new InvalidKeyException("Encryption key & version cannot be null.");
                }

                newRequest = new Request(requestType, headers, body, requestTag, url, requestTimeout, shouldCache, queryParams, encryptionKey, shouldEncryptRequest, fromCache);
                return (chain.proceed(new RequestChain(newRequest,null)));
            }

            new LinkedHashMap();
            String encryptedData = (String) encryptionKey.key;
            String cryptoTag = CryptoUtils.TAG;
            byte[] keyBytes = Base64.decode(encryptedData,0);

            Intrinsics.checkNotNullExpressionValue(keyBytes, "decode(...)");
            // The whole JSON body is serialized with toString and encrypted with AES-256-GCM using
            // the decoded key bytes; for example, body {"a":1} is sent as {"data":
            // "<ciphertext>"}.
            String encryptedBody = CryptoUtils.encrypt(CryptographyAlgorithm.AES_256_GCM, keyBytes, body.toString());
            // The body goes out as {"data": <encrypted text>}, with the algorithm and key version in headers.
            headers.put("MOE-PAYLOAD-ENC-ALGO", "V2");
            headers.put("MOE-PAYLOAD-ENC-KEY-VERSION", (String) encryptionKey.version);
            JsonObject encryptedJson = new JsonObject(java.util.Collections.singletonMap("data", JsonElementKt.JsonPrimitive(encryptedBody)));
            newRequest = new Request(requestType, headers, encryptedJson, requestTag, url, requestTimeout, shouldCache, queryParams, encryptionKey, shouldEncryptRequest, fromCache);
            // The encrypted request goes on with no response attached; an exception from the
            // downstream proceed is also caught below and becomes an error response.
            returnValue3 = chain.proceed(new RequestChain(newRequest, null));
        } catch (Throwable e) {
            ErrorResponse errorResponse;
            BaseDao returnValue4;
            chain.logError(tag2, "intercept(): ", e);
            if (e instanceof CryptographyFailedException) {
                errorResponse = (new ErrorResponse(-2, "Encryption failed!", emptyMap));
                returnValue4 = (new BaseDao(errorResponse));
            } else if (e instanceof EncryptionKeyException) {
                errorResponse = (new ErrorResponse(-1, "Encryption failed!", emptyMap));
                returnValue4 = (new BaseDao(errorResponse));
            } else {
                errorResponse = (new ErrorResponse(-100, "", emptyMap));
                returnValue4 = (new BaseDao(errorResponse));
            }

            // Failures are returned as a BaseDao rather than thrown, so the caller sees code -2,
            // -1 or -100 instead of an exception.
            returnValue3 = returnValue4;
        }

        return returnValue3;
        }


        default: {

        // Compression Interceptor
            chain.log("Core_RestClient_GzipInterceptor", "intercept(): Adding Gzip Headers to the Request");
            RequestChain currentViewHandler = (RequestChain)chain.interceptorRequest;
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
        String requestTag = request.tag;
        int requestTimeout = request.requestTimeout;
        boolean shouldCache = request.shouldCache;
        queryParams.addAll(CollectionsKt.toMutableList(request.queryParams));
        NetworkDataEncryptionKey encryptionKey = request.encryptionKey;
        boolean shouldEncryptRequest = request.shouldEncryptRequest;

            String headerValue = "gzip";
            // Accept-Encoding gzip is always added; Content-Encoding gzip is added only when the
            // SDK instance's network config enables gzip.
            headers.put("Accept-Encoding", headerValue);
            if (((SdkInstance)chain.sdkInstance).initConfig.networkRequestConfig.isGzipEnabled) {
                headers.put("Content-Encoding", headerValue);
            }

            // These checks have no local catch, so InvalidRequestException or InvalidKeyException
            // reaches the outer catch and is rethrown to the caller.
            if (requestType == RequestType.GET && body != null) {
                            throw new InvalidRequestException("GET request cannot have a body.");
                        }

                       if (encryptionKey.enabled && (((String) encryptionKey.key).length() == 0 || ((String) encryptionKey.version).length() == 0)) {
                            throw new InvalidKeyException("Encryption key & version cannot be null.");
                        }
                        Request newRequest = new Request(requestType, headers, body, requestTag, url, requestTimeout, shouldCache, queryParams, encryptionKey, shouldEncryptRequest, fromCache);

                        // This step carries no response forward, so the RequestChain gets null.
                        return (chain.proceed(new RequestChain(newRequest,null)));
        }
        }
        } catch (Throwable undeclared) {
            // Lets checked exceptions such as InvalidKeyException leave intercept even though this
            // override declares none.
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown
        // unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
