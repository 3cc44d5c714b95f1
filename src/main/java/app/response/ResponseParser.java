package app.response;

import app.model.SdkInstance;

/**
 * Turns server answers into results; owner of the parse-failure log texts.
 */
public final class ResponseParser {
    /**
     * Set once at construction; each parser belongs to one instance.
     */
    public final SdkInstance sdkInstance;

    public ResponseParser(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }
}
