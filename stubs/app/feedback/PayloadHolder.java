// Stand-in for Glide's Engine.DecodeJobFactory as its pool factory (ResourceWrapper.provide) reads it: the disk-cache provider (config) and the decode-job pool (payload).
package app.feedback;

public class PayloadHolder {
    public Object config;
    public Object payload;

    public PayloadHolder(Object config, Object payload) {
        this.config = config;
        this.payload = payload;
    }
}
