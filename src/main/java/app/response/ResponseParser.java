// Turns server answers into results; owner of the parse-failure log texts.
package app.response;

import app.model.SdkInstance;

public final class ResponseParser {
    public final SdkInstance sdkInstance;

    public ResponseParser(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }
}
