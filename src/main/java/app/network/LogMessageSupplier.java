/*
 * Builds a log line lazily as a Function0: invoke joins msg, the encoded path and request type of
 * the HostSession's current request, and text, separated by spaces.
 */
package app.network;

import common.RequestChain;

import kotlin.jvm.functions.Function0;

import rest.Request;

public final class LogMessageSupplier implements Function0 {

        public final int kind;
    public final String msg;
    public final HostSession chain;
    public final String text;


    public LogMessageSupplier(String msg, HostSession chain, String text, int kind) {
        this.kind = kind;
        this.msg = msg;
        this.chain = chain;
        this.text = text;
    }
    
    @Override
    public Object invoke() {
        

        // Both branches build the same string, so kind does not change the output; msg "A", path
        // "/v1/x", type GET and text "B" give "A /v1/x GET B".
        switch (kind) {

        case 0:
        
        return msg + " " + ((Request)((RequestChain)this.chain.interceptorRequest).request).uri.getEncodedPath() +
                " " + ((Request)((RequestChain)this.chain.interceptorRequest).request).requestType + ' ' + this.text;


        default: 
            return msg + " " + ((Request)((RequestChain)this.chain.interceptorRequest).request).uri.getEncodedPath() + " " + ((Request)((RequestChain)this.chain.interceptorRequest).request).requestType + ' ' + this.text;
            
        }
    }
}
