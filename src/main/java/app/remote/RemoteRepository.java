package app.remote;

import android.content.Context;

import app.api.ApiManager;
import app.model.SdkInstance;
import app.response.ResponseParser;

/**
 * The network side of an instance's data repository: the API access and the parser of server answers.
 */
public final class RemoteRepository {
    public final ApiManager apiManager;
    public final ResponseParser responseParser;

    /**
     * Both parts are made once per repository from the same instance and never replaced.
     */
    public RemoteRepository(Context context, SdkInstance sdkInstance) {
        this.apiManager = new ApiManager(context, sdkInstance);
        this.responseParser = new ResponseParser(sdkInstance);
    }
}
