// Stand-in for a merged library provider's two dependencies: the config source and the work-request builder (ResourceWrapper.provide).
package app.feedback;

public class PayloadHolder {
    public Object config;
    public Object payload;

    public PayloadHolder(Object config, Object payload) {
        this.config = config;
        this.payload = payload;
    }
}
