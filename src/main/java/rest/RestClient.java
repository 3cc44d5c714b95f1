/*
 * Turns the request's interceptor list into typed Interceptors and calls the first one with a
 * chain object that carries the request, the full list and the instance. It returns the response
 * held in the result that comes back. Any failure, including an empty list, ends as an
 * ErrorResponse with code -100.
 */
package rest;

import app.logging.Logger2;
import app.model.SdkInstance;
import app.network.BaseDao;
import app.network.HostSession;
import app.network.Interceptor;

import common.RequestChain;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs one REST request through its interceptors (authorization, gzip, encryption, the server
 * call, decryption) and returns the response that comes out of the chain.
 */
public final class RestClient {
    private static final String TAG = "Core_RestClient";

    public final Request request;
    public final SdkInstance sdkInstance;

    public RestClient(Request request, SdkInstance sdkInstance) {
        this.request = request;
        this.sdkInstance = sdkInstance;
    }

    public Response execute() {
        try {
            List<Interceptor> interceptors = new ArrayList<Interceptor>();
            // The interceptors are held untyped in queryParams, so an element that is not an
            // Interceptor throws here and lands in the catch.
            for (Object interceptor : request.queryParams) {
                interceptors.add((Interceptor) interceptor);
            }
            if (interceptors.isEmpty()) {
                return new ErrorResponse(-100, "", Collections.emptyMap());
            }
            RequestChain start = new RequestChain(request, null);
            BaseDao result = interceptors.get(0).intercept(new HostSession(0, start, interceptors, sdkInstance));
            return result.response;
        } catch (final Throwable t) {
            // The log text names the request's encoded path, so the failing endpoint can be told
            // apart.
            Logger2.log(sdkInstance.logger, 1, t, null, (Function0) () -> TAG + " execute(): " + request.uri.getEncodedPath(), 4);
            return new ErrorResponse(-100, "", Collections.emptyMap());
        }
    }
}
