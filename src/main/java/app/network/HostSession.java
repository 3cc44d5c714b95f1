package app.network;

import app.logging.Logger2;
import app.model.SdkInstance;

import common.RequestChain;

import rest.ErrorResponse;

import java.util.Collections;
import java.util.List;

/**
 * The interceptor chain of one REST call: the position in the interceptor list and what reached
 * it. proceed hands the request on to the next interceptor; after the last one the response that
 * came with the request is returned. Kotlin interceptors name this type Chain.
 */
public final class HostSession {
    public final int index;
    public final RequestChain interceptorRequest;
    public final List<Interceptor> interceptors;
    public final SdkInstance sdkInstance;

    public HostSession(int index, RequestChain interceptorRequest, List<Interceptor> interceptors, SdkInstance sdkInstance) {
        this.index = index;
        this.interceptorRequest = interceptorRequest;
        this.interceptors = interceptors;
        this.sdkInstance = sdkInstance;
    }

    public BaseDao proceed(RequestChain request) {
        // index is the interceptor now running; next is the one to hand on to.
        int next = index + 1;
        if (next < interceptors.size()) {
            try {
                // The request passed in goes on, not interceptorRequest, so an interceptor may
                // pass a changed request onward. Each step gets a fresh HostSession sharing the
                // same list and instance.
                return interceptors.get(next).intercept(new HostSession(next, request, interceptors, sdkInstance));
            } catch (java.security.InvalidKeyException e) {
                logError("Core_RestClient_Chain", "proceed(): ", e);
                return new BaseDao(new ErrorResponse(-1, "Encryption failed!", Collections.emptyMap()));
            }
        }
        // Past the last interceptor, the response carried by the request is the result. If there
        // is none, the result is code -100 with an empty message.
        if (request.response == null) {
            return new BaseDao(new ErrorResponse(-100, "", Collections.emptyMap()));
        }
        return new BaseDao(request.response);
    }

    public void log(String tag, String message) {
        // Logs at level 4 here and at level 1 in logError.
        Logger2.log(sdkInstance.logger, 4, null, null, new LogMessageSupplier(tag, this, message, 0), 6);
    }

    public void logError(String tag, String message, Throwable throwable) {
        Logger2.log(sdkInstance.logger, 1, throwable, null, new LogMessageSupplier(tag, this, message, 1), 4);
    }

    public void debugLog(String tag, String message) {
        // debugLog and errorLog are aliases of log and logError.
        log(tag, message);
    }

    public void errorLog(String tag, String message, Throwable throwable) {
        logError(tag, message, throwable);
    }
}
