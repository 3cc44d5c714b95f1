// Stand-in for the emoji metadata loader callback, told the loaded repo or the failure.
package base;

import support.MetadataRepo;

public abstract class CallbackBase {
    public abstract void onLoaded(MetadataRepo metadataRepo);

    public abstract void onFailed(Throwable throwable);
}
