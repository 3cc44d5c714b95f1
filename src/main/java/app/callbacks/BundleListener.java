/*
 * Declares a callback that receives an Android Bundle.
 */
package app.callbacks;

import android.os.Bundle;

public interface BundleListener {
    public void onBundle(Bundle bundle);
}
